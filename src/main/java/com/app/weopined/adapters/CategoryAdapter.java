/*
 * Shows categories as rows with an image, a name and a follow checkbox. Tapping the checkbox sends
 * one request that toggles following on the server, and the reply's message decides whether the
 * row's model becomes selected or deselected. While binding, a row is also marked selected when
 * its id appears in followedCategory. A running count of follows made through this adapter enables
 * CategoryTestActivity's save button at three and, when isNew is set, updates its counter label.
 */
package com.app.weopined.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.weopined.R;
import com.app.weopined.Utils.SharedPrefs;
import com.app.weopined.model.General.GeneralResponse;
import com.app.weopined.model.GetTopics.Category;
import com.app.weopined.network.RetrofitClient;
import com.app.weopined.ui.activity.CategoryTestActivity;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
    private Context mContext;
    private List<Category> mCategoryList;
    /**
     * Read for the "api_token" value sent with each follow request.
     */
    private SharedPreferences sf;

    /**
     * Categories already followed. May be null, in which case binding uses only each Category's
     * own selected flag.
     */
    private List<Category> followedCategory;
    /**
     * When true, each successful toggle also rewrites the "(n/3)" counter text.
     */
    private boolean isNew;

    /**
     * Net follows minus unfollows from successful replies since this adapter was created. It
     * starts at 0 whatever followedCategory holds.
     */
    int count = 0;

    public CategoryAdapter(Context context, List<Category> categoryList, SharedPreferences sf, List<Category> followedCategoryList, boolean isNew) {
        mContext = context;
        mCategoryList = categoryList;
        this.sf = sf;
        this.followedCategory = followedCategoryList;
        this.isNew = isNew;

    }

    @NonNull
    @Override
    public CategoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        return new CategoryAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryAdapter.ViewHolder holder, final int position) {

        // If starting the Picasso load throws, the row shows the placeholder drawable instead.
        try {
            Picasso.get().load(mCategoryList.get(position).getImage()).into(holder.getImageView());
        } catch (Exception e) {
            holder.getImageView().setImageDrawable(mContext.getDrawable(R.drawable.image_placeholder));
        }

        holder.getTextView().setText(mCategoryList.get(position).getName());
        // The handler captures the position at bind time. The checkbox's final state comes from
        // the server reply, because manageCategoryFollow updates the model and calls
        // notifyDataSetChanged, which rebinds every row.
        holder.getBtnSelect().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manageCategoryFollow(mCategoryList.get(position).getId(), position);
            }
        });


        // This loop can only set the model's selected flag to true, never clear it.
        if (followedCategory!= null) {
            for (int i = 0; i < followedCategory.size(); i++) {
                if (followedCategory.get(i).getId() == (mCategoryList.get(position).getId())) {
                    mCategoryList.get(position).setSelected(true);
                }
            }
        }
        // Both branches are needed because a recycled holder keeps the checked state of the row it
        // showed before.
        if (mCategoryList.get(position).isSelected()) {
            holder.getBtnSelect().setChecked(true);
        } else {
            holder.getBtnSelect().setChecked(false);
        }


    }


    @Override
    public int getItemCount() {
        return mCategoryList.size();
    }

    /**
     * Looks up the title, image and checkbox views once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView categoryTitle;
        private ImageView imgCategory;
        private CheckBox btnSelect;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            categoryTitle = itemView.findViewById(R.id.txtCat);
            imgCategory = itemView.findViewById(R.id.imgTopics);
            btnSelect = itemView.findViewById(R.id.radioFollow);
        }

        public TextView getTextView() {
            return categoryTitle;
        }

        public ImageView getImageView() {
            return imgCategory;
        }

        public CheckBox getBtnSelect() {
            return btnSelect;
        }
    }


    /**
     * Sends category_id together with the stored api_token. The server decides the direction of
     * the toggle, and the reply's message reports which way it went.
     */
    public void manageCategoryFollow(Long categoryId, int position) {
        Map<String, Long> data = new HashMap<>();
        data.put("category_id", categoryId);
        Call<GeneralResponse> followCall = RetrofitClient.ApiClient.getApiInterface()
                .manageCategory("YOUR_API_KEY", SharedPrefs.getString(sf, "api_token"), data);
        followCall.enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                // Only HTTP 200 with a result of 1 changes anything. Other codes or results leave
                // the model, the count and the UI untouched.
                if (response.code() == 200) {
                    long result = response.body().getResult();
                    if (result == 1) {
                        // Only the exact message "Category unfollowed" counts as an unfollow. Any
                        // other message with result 1 is treated as a follow.
                        if (response.body().getMessage().equals("Category unfollowed")) {
                            mCategoryList.get(position).setSelected(false);
                            notifyDataSetChanged();
                            count--;
                            Toast.makeText(mContext, "Category UnFollowed", Toast.LENGTH_SHORT).show();
                        } else {
                            mCategoryList.get(position).setSelected(true);
                            notifyDataSetChanged();
                            count++;
                            Toast.makeText(mContext, "Category Followed", Toast.LENGTH_SHORT).show();
                        }
                        // Save is enabled at three or more. For example, three follows then one
                        // unfollow leave count at 2, which disables it again. This writes to
                        // static views on CategoryTestActivity.
                        if (count >= 3)
                            CategoryTestActivity.btnSave.setEnabled(true);
                        else
                            CategoryTestActivity.btnSave.setEnabled(false);
                        // The count is not capped. Four follows produce "Select Categories (4/3)".
                        if (isNew)
                            CategoryTestActivity.txtCount.setText("Select Categories (" + count + "/3)");
                    }

                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                // Runs on network or conversion failure. It shows the throwable's message and
                // leaves the model and count unchanged.
                Toast.makeText(mContext, "Error Following " + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();

            }
        });


    }

}
