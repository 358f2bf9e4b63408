/*
 * Binds a list of trending threads to a RecyclerView, where each row shows the thread name and up
 * to three of its opinions. Each opinion shows the commenter's first name, avatar and comment
 * count, plus either its HTML body or the first link's image. A paging footer is an extra blank
 * ThreadsWithOpinion appended to the same list while isLoadingAdded is true. getItemViewType then
 * reports the last position as LOADING, so onCreateViewHolder inflates a progress row for it
 * instead of a thread row. Callers change the data only through add, addAll, remove, clear and the
 * footer methods, which keep the list and the RecyclerView notifications in step. Taps on a row's
 * title area go out through ThreadAdapterClickListener with that row's adapter position.
 */
package com.app.weopined.adapters.ViewAllAdapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.weopined.R;
import com.app.weopined.model.ViewAll.Trending.Link;
import com.app.weopined.model.ViewAll.Trending.Opinion;
import com.app.weopined.model.ViewAll.Trending.ThreadsWithOpinion;
import com.app.weopined.ui.customviews.CustomCircleImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ViewAllTrendingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private final Context mContext;
  /**
   * The caller's list is stored by reference, so every add or remove here also changes the
   * caller's list.
   */
  private final List<ThreadsWithOpinion> threadList;
  ThreadAdapterClickListener threadAdapterClickListener;
  /**
   * While true, the last list entry is the blank footer placeholder, not a real thread.
   */
  private boolean isLoadingAdded = false;
  /**
   * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
   * onBindViewHolder.
   */
  private static final int ITEM = 0;
  private static final int LOADING = 1;
  private long countTotal;
  private int sizeArray;

  public ViewAllTrendingAdapter(Context mContext, List<ThreadsWithOpinion> threadList, long countTotal) {
    this.mContext = mContext;
    this.threadList = threadList;
    this.countTotal = countTotal;
  }

  public void setThreadAdapterClickListener(ThreadAdapterClickListener threadAdapterClickListener) {
    this.threadAdapterClickListener = threadAdapterClickListener;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Stays null only for a view type other than ITEM or LOADING, and getItemViewType returns only
    // those two.
    RecyclerView.ViewHolder viewHolder = null;
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    switch (viewType) {
      case ITEM:
        viewHolder = getViewHolder(parent, inflater);
        break;
      case LOADING:
        View vItem = inflater.inflate(R.layout.item_progress_bar, parent, false);
        viewHolder = new LoadingVH(vItem);
        break;
    }
    return viewHolder;
  }

  private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.raw_all_thread, parent, false);
    // The holder keeps the listener it is given here, so a listener set after a row is created
    // does not reach that row.
    return new ViewHolder(view, threadAdapterClickListener);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    switch (getItemViewType(position)) {
      case ITEM:
        final ViewHolder threadViewHolder = (ViewHolder) holder;
        // Shows the thread name as a hashtag, e.g. name "music" becomes "#music".
        threadViewHolder.txtTagTitle.setText("#" + threadList.get(position).getName());
        // Each of the three opinion slots is bound in its own try block, so a missing opinion ends
        // only that slot's binding. With no opinions at all, get(0) throws here and the later
        // slots still run.
        try {
          threadViewHolder.txtCommentsOne.setText(threadList.get(position).getOpinions().get(0).getComments() + "");

          // The three tag labels are hidden on every bind, whatever the data holds.
          threadViewHolder.txtTagOne.setVisibility(View.GONE);
          threadViewHolder.txtTagTwo.setVisibility(View.GONE);
          threadViewHolder.txtTagThree.setVisibility(View.GONE);

          // Avatar is scaled to 50x50, with the profile drawable shown while loading and again if
          // the load fails.
          Picasso.get()
              .load(threadList.get(position).getOpinions().get(0).getUser().getImage())
              .resize(50, 50)
              .error(R.drawable.ic_profile_80)
              .placeholder(R.drawable.ic_profile_80)
              .into(threadViewHolder.imgUserOne);

          // Shows only the text before the first space, e.g. "Ana Maria Lopez" becomes "Ana"; a
          // name with no space is shown whole.
          if (threadList.get(position).getOpinions().get(0).getUser().getName().contains(" ")) {
            String firstName = (threadList.get(position).getOpinions().get(0).getUser().getName().substring(0, threadList.get(position).getOpinions().get(0).getUser().getName().indexOf(" ")));
            threadViewHolder.txtUserNameOne.setText(firstName);
          } else {
            threadViewHolder.txtUserNameOne.setText(threadList.get(position).getOpinions().get(0).getUser().getName());
          }

          // An opinion without links shows its HTML body as text. An opinion with links hides the
          // text and shows the first link's image instead.
          if (threadList.get(position).getOpinions().get(0).getLinks().size() == 0) {
            threadViewHolder.imgVideoOne.setVisibility(View.GONE);
            threadViewHolder.txtDescOne.setVisibility(View.VISIBLE);
            // From API 24 (N) the flags overload of Html.fromHtml is used with compact mode; older
            // devices use the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
              threadViewHolder.txtDescOne.setText(Html.fromHtml(threadList.get(position).getOpinions().get(0).getBody(), Html.FROM_HTML_MODE_COMPACT));
            } else {
              threadViewHolder.txtDescOne.setText(Html.fromHtml(threadList.get(position).getOpinions().get(0).getBody()));
            }

          } else {
            threadViewHolder.imgVideoOne.setVisibility(View.VISIBLE);
            threadViewHolder.txtDescOne.setVisibility(View.GONE);
            // Link thumbnail is scaled to 250x120 with no placeholder or error image.
            Picasso.get()
                .load(threadList.get(position).getOpinions().get(0).getLinks().get(0).getImage())
                .resize(250, 120)
                .into(threadViewHolder.imgVideoOne);
          }

          threadViewHolder.imgUserOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
          });
          threadViewHolder.txtUserNameOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
          });


        } catch (IndexOutOfBoundsException e) {
          e.printStackTrace();
        }

        // The second slot is hidden first and shown only after get(1) succeeds, so a recycled row
        // never keeps an earlier thread's second opinion visible. For a thread with one opinion,
        // get(1) throws on the next line and the slot stays GONE.
        threadViewHolder.rlTwoThread.setVisibility(View.GONE);
        try {
          threadViewHolder.txtCommentsTwo.setText(threadList.get(position).getOpinions().get(1).getComments() + "");
          threadViewHolder.rlTwoThread.setVisibility(View.VISIBLE);

          Picasso.get()
              .load(threadList.get(position).getOpinions().get(1).getUser().getImage())
              .resize(50, 50)
              .error(R.drawable.ic_profile_80)
              .placeholder(R.drawable.ic_profile_80)
              .into(threadViewHolder.imgUserTwo);

          if (threadList.get(position).getOpinions().get(1).getUser().getName().contains(" ")) {
            String firstName = (threadList.get(position).getOpinions().get(1).getUser().getName().substring(0, threadList.get(position).getOpinions().get(1).getUser().getName().indexOf(" ")));
            threadViewHolder.txtUserNameTwo.setText(firstName);
          } else {
            threadViewHolder.txtUserNameTwo.setText(threadList.get(position).getOpinions().get(1).getUser().getName());
          }

          if (threadList.get(position).getOpinions().get(1).getLinks().size() == 0) {
            threadViewHolder.imgVideoTwo.setVisibility(View.GONE);
            threadViewHolder.txtDescTwo.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
              threadViewHolder.txtDescTwo.setText(Html.fromHtml(threadList.get(position).getOpinions().get(1).getBody(), Html.FROM_HTML_MODE_COMPACT));
            } else {
              threadViewHolder.txtDescTwo.setText(Html.fromHtml(threadList.get(position).getOpinions().get(1).getBody()));
            }

          } else {
            threadViewHolder.imgVideoTwo.setVisibility(View.VISIBLE);
            threadViewHolder.txtDescTwo.setVisibility(View.GONE);
            Picasso.get()
                .load(threadList.get(position).getOpinions().get(1).getLinks().get(0).getImage())
                .resize(250, 120)
                .into(threadViewHolder.imgVideoTwo);
          }

          threadViewHolder.imgUserTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
          });
          threadViewHolder.txtUserNameTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
          });


        } catch (IndexOutOfBoundsException e) {
          e.printStackTrace();
        }

        // Same hide-then-show rule as the second slot. For a thread with two opinions, slots one
        // and two are shown and get(2) throws, so this slot stays GONE.
        threadViewHolder.rlThreeThread.setVisibility(View.GONE);
        try {
          threadViewHolder.txtCommentsThree.setText(threadList.get(position).getOpinions().get(2).getComments() + "");
          threadViewHolder.rlThreeThread.setVisibility(View.VISIBLE);

          Picasso.get()
              .load(threadList.get(position).getOpinions().get(2).getUser().getImage())
              .error(R.drawable.ic_profile_80)
              .resize(50, 50)
              .placeholder(R.drawable.ic_profile_80)
              .into(threadViewHolder.imgUserThree);

          if (threadList.get(position).getOpinions().get(2).getUser().getName().contains(" ")) {
            String firstName = (threadList.get(position).getOpinions().get(2).getUser().getName().substring(0, threadList.get(position).getOpinions().get(2).getUser().getName().indexOf(" ")));
            threadViewHolder.txtUserNameThree.setText(firstName);
          } else {
            threadViewHolder.txtUserNameThree.setText(threadList.get(position).getOpinions().get(2).getUser().getName());
          }

          if (threadList.get(position).getOpinions().get(2).getLinks().size() == 0) {
            threadViewHolder.imgVideoThree.setVisibility(View.GONE);
            threadViewHolder.txtDescThree.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
              threadViewHolder.txtDescThree.setText(Html.fromHtml(threadList.get(position).getOpinions().get(2).getBody(), Html.FROM_HTML_MODE_COMPACT));
            } else {
              threadViewHolder.txtDescThree.setText(Html.fromHtml(threadList.get(position).getOpinions().get(2).getBody()));
            }

          } else {
            threadViewHolder.imgVideoThree.setVisibility(View.VISIBLE);
            threadViewHolder.txtDescThree.setVisibility(View.GONE);
            Picasso.get()
                .load(threadList.get(position).getOpinions().get(2).getLinks().get(0).getImage())
                .resize(250, 120)
                .into(threadViewHolder.imgVideoThree);
          }

          threadViewHolder.imgUserThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
          });
          threadViewHolder.txtUserNameThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
          });


        } catch (IndexOutOfBoundsException e) {
          e.printStackTrace();
        }


        break;
      // The footer row shows only its progress layout and needs no data bound.
      case LOADING:
//                Do nothing
        break;
    }
  }

  @Override
  public int getItemCount() {
    // A null list counts as empty rather than throwing.
    return threadList == null ? 0 : threadList.size();
  }

  @Override
  public int getItemViewType(int position) {
    // Only the last position can be the footer, and only while the flag is set. For example, with
    // 5 entries and a footer added, positions 0 to 3 are ITEM and position 4 is LOADING.
    return (position == threadList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
  }

/*
    Helpers
    _________________________________________________________________________________________________
     */

  public void add(ThreadsWithOpinion r) {
    threadList.add(r);
    // Notifies at the new last index so the RecyclerView animates just the one appended row.
    notifyItemInserted(threadList.size() - 1);
  }

  /**
   * Each thread is appended after whatever entry is currently last, footer included. Call
   * removeLoadingFooter first so the footer stays at the end. Each item sends its own insert
   * notification.
   */
  public void addAll(List<ThreadsWithOpinion> threads) {
    for (ThreadsWithOpinion thread : threads) {
      add(thread);
    }
  }

  public void remove(ThreadsWithOpinion r) {
    // indexOf matches with equals, so only the first equal entry is removed; a thread not in the
    // list is ignored.
    int position = threadList.indexOf(r);
    if (position > -1) {
      threadList.remove(position);
      notifyItemRemoved(position);
    }
  }

  public void clear() {
    // The flag is cleared before removal so no remaining position is treated as the footer while
    // rows are removed from the front, one notification per row.
    isLoadingAdded = false;
    while (getItemCount() > 0) {
      remove(getItem(0));
    }
  }

  public boolean isEmpty() {
    return getItemCount() == 0;
  }


  public void addLoadingFooter() {
    // The flag is set before the blank entry is added, so when the insert is laid out,
    // getItemViewType already reports that new last position as LOADING.
    isLoadingAdded = true;
    add(new ThreadsWithOpinion());
  }

  public void removeLoadingFooter() {
    // The flag is cleared first so the row removed next is no longer typed as the footer. The
    // method assumes the footer is the current last entry.
    isLoadingAdded = false;

    int position = threadList.size() - 1;
    ThreadsWithOpinion item = getItem(position);

    if (item != null) {
      threadList.remove(position);
      notifyItemRemoved(position);
    }
  }

  public ThreadsWithOpinion getItem(int position) {
    // Indexes the backing list directly, so a position outside 0 to size-1 throws
    // IndexOutOfBoundsException.
    return threadList.get(position);
  }




  /*
    View Holder
    _________________________________________________________________________________________________
     */

  public class ViewHolder extends RecyclerView.ViewHolder {

    /**
     * Each row has a title area plus three parallel opinion slots. The One, Two and Three suffixes
     * match opinion indexes 0, 1 and 2 in onBindViewHolder.
     */
    private TextView txtTagTitle;
    private RelativeLayout rlTitleTag;
    private TextView txtTagOne;
    private TextView txtTagTwo;
    private TextView txtTagThree;

    private TextView txtCommentsOne;
    private TextView txtCommentsTwo;
    private TextView txtCommentsThree;

    private TextView txtUserNameOne;
    private TextView txtUserNameTwo;
    private TextView txtUserNameThree;

    private TextView txtDescOne;
    private TextView txtDescTwo;
    private TextView txtDescThree;

    private CustomCircleImageView imgUserOne;
    private CustomCircleImageView imgUserTwo;
    private CustomCircleImageView imgUserThree;

    private ImageView imgVideoOne;
    private ImageView imgVideoTwo;
    private ImageView imgVideoThree;

    private RelativeLayout rlOneThread;
    private RelativeLayout rlTwoThread;
    private RelativeLayout rlThreeThread;

    private View line1One;
    private View line1Two;
    private View line1Three;

    /**
     * The listener parameter is captured by the title click handler below, not read from the
     * adapter field, so each holder keeps the listener current at its creation.
     */
    private ViewHolder(View itemView, ThreadAdapterClickListener threadAdapterClickListener) {
      super(itemView);
      txtTagTitle = itemView.findViewById(R.id.txtTagTitle);
      rlTitleTag = itemView.findViewById(R.id.rlTitleTag);
      txtTagOne = itemView.findViewById(R.id.txtTagOne);
      txtTagTwo = itemView.findViewById(R.id.txtTagTwo);
      txtTagThree = itemView.findViewById(R.id.txtTagThree);

      txtCommentsOne = itemView.findViewById(R.id.txtCommentsOne);
      txtCommentsTwo = itemView.findViewById(R.id.txtCommentsTwo);
      txtCommentsThree = itemView.findViewById(R.id.txtCommentsThree);

      txtUserNameOne = itemView.findViewById(R.id.txtUserNameOne);
      txtUserNameTwo = itemView.findViewById(R.id.txtUserNameTwo);
      txtUserNameThree = itemView.findViewById(R.id.txtUserNameThree);

      txtDescOne = itemView.findViewById(R.id.txtDescOne);
      txtDescTwo = itemView.findViewById(R.id.txtDescTwo);
      txtDescThree = itemView.findViewById(R.id.txtDescThree);

      imgUserOne = itemView.findViewById(R.id.imgUserOne);
      imgUserTwo = itemView.findViewById(R.id.imgUserTwo);
      imgUserThree = itemView.findViewById(R.id.imgUserThree);

      rlOneThread = itemView.findViewById(R.id.rlOneThread);
      rlTwoThread = itemView.findViewById(R.id.rlTwoThread);
      rlThreeThread = itemView.findViewById(R.id.rlThreeThread);

      imgVideoOne = itemView.findViewById(R.id.imgVideoOne);
      imgVideoTwo = itemView.findViewById(R.id.imgVideoTwo);
      imgVideoThree = itemView.findViewById(R.id.imgVideoThree);

      line1One = itemView.findViewById(R.id.line1One);
      line1Two = itemView.findViewById(R.id.line1Two);
      line1Three = itemView.findViewById(R.id.line1Three);

      rlTitleTag = itemView.findViewById(R.id.rlTitleTag);
      // Only the title area forwards taps to the listener; the other views in the row do not call
      // it.
      rlTitleTag.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // getAdapterPosition returns NO_POSITION while the holder is being removed or its
          // position is not settled yet, and such taps are dropped.
          if (threadAdapterClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
            threadAdapterClickListener.onSeeAllClick(getAdapterPosition(), itemView);
          }
        }
      });


    }


  }


  /**
   * Implemented by the screen hosting the list to react to a title tap, receiving the adapter
   * position and the tapped row's root view.
   */
  public interface ThreadAdapterClickListener {
    public void onSeeAllClick(int position, View v);

  }

  /**
   * Holds the inflated progress-bar row; nothing is bound to it.
   */
  protected class LoadingVH extends RecyclerView.ViewHolder {
    public LoadingVH(View itemView) {
      super(itemView);

    }
  }
}
