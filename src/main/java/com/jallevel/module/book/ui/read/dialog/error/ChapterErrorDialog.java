/*
 * DialogFragment that asks the reader to pick a chapter error type and reports the choice as a
 * 1-based index. onCreateDialog inflates the shared list dialog layout, fills a
 * ChapterErrorAdapter with five fixed labels and builds an AlertDialog around it. Tapping a label
 * records index and errorMsg, highlights the label and shows the confirm button; confirming passes
 * index to the OnBtnClickListener and dismisses.
 */
package com.jallevel.module.book.ui.read.dialog.error;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jallevel.R;
import com.jallevel.utils.dialog.DialogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class ChapterErrorDialog extends DialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RecyclerView idRvErrorList;
    private ChapterErrorAdapter adapter;
    private String errorMsg;
    /**
     * 1-based position of the chosen error type; it is 0 until a label is tapped.
     */
    private int index;
    private OnBtnClickListener mOnBtnClickListener;

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        mOnBtnClickListener = onBtnClickListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // When PatchProxy reports the call as supported, its Dialog is returned and nothing below
        // runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 551,
                new Class[]{Bundle.class}, Dialog.class);
        if (result.isSupported) {
            return (Dialog) result.result;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        List<String> list = setErrorList();
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated without a parent; the view is handed to the builder through setView below.
        View view = inflater.inflate(R.layout.activity_book_read_dialog_chapter_error, null);
        TextView textView = (TextView) view.findViewById(R.id.id_tv_title);
        textView.setText("选择错误类型");
        idRvErrorList = (RecyclerView) view.findViewById(R.id.id_rv_error_list);
        Button idBtnNegative = (Button) view.findViewById(R.id.id_btn_negative);
        final Button idBtnPositive = (Button) view.findViewById(R.id.id_btn_positive);
        // Confirm stays hidden until a label is tapped, so index is set before it can be pressed.
        idBtnPositive.setVisibility(View.GONE);
        DialogUtil.night(view.findViewById(R.id.id_v_mask));
        idRvErrorList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ChapterErrorAdapter(list, getContext());
        adapter.setOnItemClickListener(new ChapterErrorAdapter.OnItemClickListener() {
            @Override
            public void itemClick(String content, int position) {
                // Shifts the position to 1-based: tapping 章节列表乱序 at position 2 gives index 3.
                index = position + 1;
                adapter.setCheck(position);
                idBtnPositive.setVisibility(View.VISIBLE);
                // errorMsg keeps the tapped label's text, but only index is passed to the
                // listener.
                errorMsg = content;
            }
        });
        idRvErrorList.setAdapter(adapter);
        idBtnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // The confirm handler is attached only if setOnBtnClickListener was called before
        // onCreateDialog runs; a listener set later never receives a click.
        if (mOnBtnClickListener != null) {
            idBtnPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnBtnClickListener.onOkClick(index);
                    dismiss();
                }
            });
        }
        builder.setView(view);
        return builder.create();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 552,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Label order fixes the reported index: 章节内容错误 is 1, through to 其他错误 at 5.
     */
    private List<String> setErrorList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 553, new Class[0],
                List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<String> mList = new ArrayList<>();
        mList.add("章节内容错误");
        mList.add("章节内容获取不到");
        mList.add("章节列表乱序");
        mList.add("章节列表为空");
        mList.add("其他错误");
        return mList;
    }

    public interface OnBtnClickListener {
        void onOkClick(int index);
    }
}
