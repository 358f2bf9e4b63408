/*
 * Lists categories followed by one trailing "See More" cell, and can switch a category's follow
 * state on the server. Rows inside the list load the category image with Picasso, show its name,
 * and open the detail screen with the id, name and image as extras. The extra last row opens the
 * category picker instead. manageCategoryFollow sends the category id with the stored api_token;
 * on a success result it flips that row's selected flag, updates a running count, and updates the
 * static save button and counter label on CategoryTestActivity.
 */
package com.app.weopined.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.app.weopined.R;
import com.app.weopined.Utils.SharedPrefs;
import com.app.weopined.model.General.GeneralResponse;
import com.app.weopined.model.GetTopics.Category;
import com.app.weopined.network.RetrofitClient;
import com.app.weopined.ui.activity.CategoryDetailActivity;
import com.app.weopined.ui.activity.CategoryTestActivity;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FollowedCategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    private Context mContext;
    private List<Category> mCategoryList;
    private SharedPreferences sf;
    /**
     * Follows minus unfollows seen through manageCategoryFollow for this adapter instance,
     * starting at 0 whatever was already selected.
     */
    int count = 0;

    public FollowedCategoryAdapter(Context mContext, List<Category> mCategoryList, SharedPreferences sf) {
        this.mContext = mContext;
        this.mCategoryList = mCategoryList;
        this.sf = sf;
    }

    /**
     * Finds the txtCat title and imgTopics image in a row and returns them through getters.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView categoryTitle;
        private ImageView imgCategory;

        public ViewHolder(View view) {
            super(view);
            // get your  views
            categoryTitle = view.findViewById(R.id.txtCat);
            imgCategory = view.findViewById(R.id.imgTopics);


        }

        public TextView getTextView() {
            return categoryTitle;
        }

        public ImageView getImageView() {
            return imgCategory;
        }
    }


    @Override
    public CategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_followed_category, parent, false);

        return new CategoryAdapter.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final CategoryAdapter.ViewHolder holder, final int position) {

        // getItemCount adds one, so the only position that fails this test is size, the See More
        // cell.
        if (position < mCategoryList.size()) {

            try {
                // If building the Picasso request throws, the placeholder drawable is set instead;
                // errors during the later asynchronous load are not caught here.
                Picasso.get().load(mCategoryList.get(position).getImage()).into(holder.getImageView());
            } catch (Exception e){
                holder.getImageView().setImageDrawable(mContext.getDrawable(R.drawable.image_placeholder));
            }

            holder.getTextView().setText(mCategoryList.get(position).getName());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The extras are read from the list when the tap happens, at the position this
                    // row was bound with.
                    mContext.startActivity(new Intent(mContext, CategoryDetailActivity.class)
                            .putExtra("extraId", mCategoryList.get(position).getId())
                            .putExtra("extraCatName", mCategoryList.get(position).getName())
                            .putExtra("extraImg", mCategoryList.get(position).getImage()));
                }
            });
        } else {
            holder.getTextView().setText("See More");

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mContext.startActivity(new Intent(mContext, CategoryTestActivity.class)
                            .putExtra("isNew", false));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One extra cell for See More, so an empty list still shows one row.
        return mCategoryList.size() + 1;
    }

    public void manageCategoryFollow(Long catId, final int pos) {
        // The request body carries only the category id, under the key category_id.
        Map<String, Long> map = new HashMap<>();
        map.put("category_id", catId);
        Call<GeneralResponse> responseCall = RetrofitClient.ApiClient.getApiInterface()
                .manageCategory("YOUR_API_KEY", SharedPrefs.getString(sf, "api_token"), map);
        responseCall.enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {

                // State changes only on HTTP 200 with result 1; any other code or result is
                // ignored and no message is shown.
                if (response.code() == 200) {
                    if (response.body().getResult() == 1) {
                        // The reply text picks the direction: exactly "Category unfollowed" counts
                        // as an unfollow, and any other text counts as a follow.
                        if (response.body().getMessage().equals("Category unfollowed")) {
                            mCategoryList.get(pos).setSelected(false);
                            notifyDataSetChanged();
                            count--;
                            Toast.makeText(mContext, "Category UnFollowed", Toast.LENGTH_SHORT).show();
                        } else {
                            mCategoryList.get(pos).setSelected(true);
                            notifyDataSetChanged();
                            count++;
                            Toast.makeText(mContext, "Category Followed", Toast.LENGTH_SHORT).show();
                        }

                        // Example: two follows leave count at 2 and the button disabled; a third
                        // follow makes it 3 and enables it; one unfollow then drops it to 2 and
                        // disables it again.
                        if (count >= 3) {
                            CategoryTestActivity.btnSave.setEnabled(true);
                        } else {
                            CategoryTestActivity.btnSave.setEnabled(false);
                        }

                        CategoryTestActivity.txtCount.setText("Select Categories (" + count + "/3)");
                    }
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                // Network or parsing failure leaves the selection and the count unchanged and only
                // shows the error text.
                Toast.makeText(mContext, "Error Following " + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();

            }
        });

    }
}
