#!/usr/bin/env bash
# Does the Android build's part for Maven: jetifies the old support-library AARs, unpacks every AAR
# that Maven fetched, puts their classes on the class path, and runs Debian's aapt over the app's
# and the libraries' resources to write R.java (app and library packages) and the resource apk that
# Robolectric loads (test_config.properties).
set -euo pipefail
framework=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
t=target
java -cp "$t/jetifier/*" tools/Jetify.java "$t/jetify-in" "$t/aar-files"

rm -rf "$t/aar"
mkdir -p "$t/aar" "$t/assets" "$t/classes" "$t/test-classes" "$t/generated-sources/r"
res_args=()
packages=()
for f in "$t"/aar-files/*.aar; do
  d="$t/aar/$(basename "$f" .aar)"
  unzip -q -o "$f" -d "$d"
  dest="$t/classes"
  case "$d" in */monitor-*) dest="$t/test-classes";; esac
  # firebase-iid's own token classes give way to the stand-in in stubs/android (see README)
  skip=()
  case "$d" in */firebase-iid-2*) skip=(-x 'com/google/firebase/iid/FirebaseInstanceId*' 'com/google/firebase/iid/InstanceIdResult*');; esac
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest" "${skip[@]}"
  done
  if [ -d "$d/res" ]; then
    # aapt1 reads neither <id name="x"/> in values, nor a format on a framework attribute that a
    # styleable names, nor an @id/ reference to an id that the layout declares further down
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$d/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  case "$pkg" in ""|androidx.navigation.common) ;; *) packages+=("$pkg");; esac
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$framework" -J "$t/generated-sources/r" -F "$t/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"

mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$t/assets
android_custom_package=com.app.weopined
PROPS
