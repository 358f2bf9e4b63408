package com.google.firebase.iid;

/**
 * Stand-in for Firebase Instance ID's result (stubs/): the instance id and its messaging token.
 * See FirebaseInstanceId.
 */
public interface InstanceIdResult {

    String getId();

    String getToken();
}
