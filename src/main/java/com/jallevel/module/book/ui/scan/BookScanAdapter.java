/*
 * RecyclerView adapter for the list of scanned files. The list grows one item at a time as the
 * scan reports files, and rows can be ticked only after checking is enabled. The selected state
 * lives on each ScanFileBean, so getSelectDatas just filters the list. Each tap flips one bean's
 * flag, redraws all rows and sends the new selected count to the listener. The list passed in is
 * used directly, not copied, so addData also changes the caller's list.
 */
package com.jallevel.module.book.ui.scan;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jallevel.R;
import com.jallevel.module.book.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描到的文件列表，扫描结束后才能勾选；勾选变化时回调勾选的数量
 */
public class BookScanAdapter extends RecyclerView.Adapter<BookScanAdapter.ViewHolder> {

    private final List<ScanFileBean> mList;
    /**
     * False while scanning; rows are drawn with a disabled checkbox and taps are ignored until
     * setCanCheck(true).
     */
    private boolean canCheck;
    private OnCheckBookListener mListener;

    public BookScanAdapter(List<ScanFileBean> list) {
        mList = list;
    }

    public void setOnItemCheckListener(OnCheckBookListener listener) {
        mListener = listener;
    }

    public void addData(ScanFileBean bean) {
        mList.add(bean);
        // Notifies only the new last position, so existing rows are not rebound during a scan.
        notifyItemInserted(mList.size() - 1);
    }

    public void setCanCheck(boolean canCheck) {
        this.canCheck = canCheck;
        // Full refresh, because the enabled state of every visible row's checkbox depends on this
        // flag.
        notifyDataSetChanged();
    }

    public List<ScanFileBean> getSelectDatas() {
        List<ScanFileBean> selected = new ArrayList<>();
        for (ScanFileBean bean : mList) {
            if (bean.isSelect()) selected.add(bean);
        }
        return selected;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book_scan, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ScanFileBean bean = mList.get(position);
        holder.name.setText(bean.getName());
        holder.info.setText(FileUtils.getFileSize(bean.getSize()) + "  " + bean.getPath());
        holder.check.setEnabled(canCheck);
        // The checkbox only mirrors the bean; selection changes through the click listener on the
        // whole row.
        holder.check.setChecked(bean.isSelect());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canCheck) return;
                bean.setSelect(!bean.isSelect());
                // The full refresh redraws the tapped row's checkbox; the count is then worked out
                // again over the whole list, for example ticking a third file after two reports 3.
                notifyDataSetChanged();
                if (mListener != null) {
                    mListener.checkBook(getSelectDatas().size());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView info;
        CheckBox check;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.item_scan_tv_name);
            info = itemView.findViewById(R.id.item_scan_tv_info);
            check = itemView.findViewById(R.id.item_scan_cb);
        }
    }

    public interface OnCheckBookListener {
        void checkBook(int count);
    }
}
