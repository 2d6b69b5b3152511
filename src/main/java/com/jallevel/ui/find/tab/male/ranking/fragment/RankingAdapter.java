/*
 * Shows a list of books as RecyclerView rows and reports a tapped row by its book id. Rows are
 * inflated from the category item layout, and ViewHolder binds their views through ButterKnife.
 * onBindViewHolder copies the BooksBean at each position into its row and attaches a click
 * listener. The constructor's list is the backing list itself, and setDatas appends to it, so
 * successive pages of results accumulate. A listener must be set before any row is tapped, because
 * onClick calls it without a null check.
 */
package com.jallevel.ui.find.tab.male.ranking.fragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallevel.R;
import com.jallevel.ui.find.tab.category.subCategory.ClassNovelBean;
import com.jallevel.utils.glide.GlideImageLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.ViewHolder> {

	public static ChangeQuickRedirect changeQuickRedirect;
	private        Context            mContext;
	/**
	 * Held by reference, so appends through setDatas also change the list the caller passed in.
	 */
	private        List<ClassNovelBean.BooksBean>    mList;
	private        OnItemClickListener    mOnItemClickListener;

	//接口回调设置监听
	public interface OnItemClickListener {
		void itemClick(String bookId);
	}

	public RankingAdapter(Context context, List<ClassNovelBean.BooksBean> list) {
		this.mContext = context;
		this.mList = list;
	}

	/**
	 * 追加数据并刷新列表
	 */
	public void setDatas(List<ClassNovelBean.BooksBean> list) {
		if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 1552, new Class[]{List.class}, Void.TYPE).isSupported) {
			return;
		}
		// Appends rather than replaces: 10 existing books plus a page of 10 gives getItemCount 20,
		// and passing the same page twice shows it twice.
		this.mList.addAll(list);
		// Refreshes every row rather than only the inserted range.
		this.notifyDataSetChanged();
	}
	
	//设置监听
	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		mOnItemClickListener = onItemClickListener;
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1553, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
		if (result.isSupported) {
			return (ViewHolder) result.result;
		}

		// attachToRoot is false because RecyclerView adds the row to the parent itself.
		return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_find_category_sub_item, parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
		if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1554, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}

		// Declared final so the click listener captures the book bound at this position; each
		// rebind installs a fresh listener, so a recycled row reports its current book.
		final ClassNovelBean.BooksBean bookList = mList.get(position);
		GlideImageLoader.getInstance().displayImageJudgeHttp(mContext,bookList.getCover(),holder.idImgCover);
		holder.idTvName.setText(bookList.getName());
		holder.idTvSummary.setText(bookList.getIntro()+"\n");
		holder.idTvAuthor.setText(bookList.getAuthor());

		// Only the exact string "1" counts as finished (完结); any other value shows serializing
		// (连载). For example, "1" yields "  |  完结".
		String status = bookList.getIsover().equals("1") ? "完结" : "连载";
		holder.idTvStatus.setText("  |  "+status);

		holder.idTvWord.setText(bookList.getWord_number());
		// Appends the "have read it" suffix to the count; for example, 1200 becomes "1200人读过".
		holder.idTvRead.setText(bookList.getReading_num() + "人读过");

		//点击监听
		holder.idLl.setOnClickListener(new View.OnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onClick(View v) {
				if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1556, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				// The listener field is read at click time, so a listener set after rows were
				// bound still receives taps.
				mOnItemClickListener.itemClick(bookList.getBook_id());
			}
		});
	}

	@Override
	public int getItemCount() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1555, new Class[0], Integer.TYPE);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		return mList.size();
	}

	/**
	 * Non-static inner class with package-visible fields, so the separate binding class can assign
	 * its views directly.
	 */
	class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.id_ll)
		LinearLayout    idLl;
		@BindView(R.id.id_img_cover)
		ImageView   idImgCover;
		@BindView(R.id.id_tv_name)
		TextView idTvName;
		@BindView(R.id.id_tv_author)
		TextView idTvAuthor;
		@BindView(R.id.id_tv_status)
		TextView idTvStatus;
		@BindView(R.id.id_tv_summary)
		TextView idTvSummary;
		@BindView(R.id.id_tv_word)
		TextView idTvWord;
		@BindView(R.id.id_tv_read)
		TextView idTvRead;
		@BindView(R.id.id_v_line)
		View        idVLine;

		public ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}
}
