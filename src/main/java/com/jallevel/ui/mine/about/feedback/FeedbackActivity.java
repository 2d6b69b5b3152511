/*
 * Collects feedback made of a text message, an optional phone number and an optional gallery
 * image, and submits it through FeedbackPresenter. Tapping the image slot asks for storage
 * permission and opens the gallery picker. onActivityResult then passes the pick to setImageView,
 * which resolves a file path, previews it and builds the multipart part. photoFile and body are
 * shared by picking, the long-press delete and submission, and photoFile alone decides whether the
 * image is sent. On success feedbackSuccess shows a toast and closes the screen two seconds later.
 */
package com.jallevel.ui.mine.about.feedback;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallevel.R;
import com.jallevel.common.base.BaseActivity;
import com.jallevel.utils.KyToastUtils;
import com.jallevel.utils.KyValidator;
import com.jallevel.utils.StatusBarUtils;
import com.jallevel.utils.dialog.GeneralDialog;
import com.jallevel.utils.glide.GlideImageLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Consumer;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 意见反馈页面
 */
public class FeedbackActivity extends BaseActivity implements FeedbackView {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.id_img_toolbar_back)
    ImageView idImgToolbarBack;
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_tv_right)
    TextView idTvRight;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.id_et_advice)
    EditText idEtAdvice;
    @BindView(R.id.id_img)
    ImageView idImg;
    @BindView(R.id.id_et_phone)
    EditText idEtPhone;

    private FeedbackPresenter mPresenter;

    /**
     * Multipart form part for the chosen image; it is built in setImageView and sent only while
     * photoFile is non-null.
     */
    private MultipartBody.Part body;
    /**
     * Non-null means an image is attached; the long-press delete and the submit check both depend
     * on this field.
     */
    private File photoFile;
    private String type;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1647, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_about_feedback);
        ButterKnife.bind(this);
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
        context = this;
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1648, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        idTvTitle.setText("意见反馈");
        mPresenter = new FeedbackPresenter(context, this);
        // Fixed category value passed unchanged to both presenter calls.
        type = "5";
        body = null;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1649, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Long press offers removal only when an image is attached. Confirming resets the slot
        // icon and clears photoFile, which makes submit use the no-image path even though body
        // still holds the old part.
        idImg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1657, new Class[]{View.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                if (null != photoFile) {
                    GeneralDialog dialog = GeneralDialog.getInstance();
                    dialog.showDialog(context, "提示", "是否删除该图片", "取消", "删除", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1658, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            idImg.setImageResource(R.drawable.icon_mine_feedback_add);
                            photoFile = null;
                            dialog.dismiss();
                        }
                    });

                }
                // consumed when it offered the dialog, so the release doesn't also open the picker
                return null != photoFile;
            }
        });
    }

    @OnClick({R.id.id_img_toolbar_back, R.id.id_img, R.id.id_btn_confirm})
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1650, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (view.getId()) {
            case R.id.id_img_toolbar_back:
                finishThis();
                break;
            case R.id.id_img:
                RxPermissions rxPermissions = new RxPermissions(this);
                // requestEach emits one Permission per requested name. Only a grant opens the
                // picker; both denial branches do nothing, so the tap is silently ignored.
                rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (PatchProxy.proxy(new Object[]{permission}, this, changeQuickRedirect, false, 1659, new Class[]{Permission.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (permission.granted) {//同意
                            choosePhoto();
                        } else {
                            if (permission.shouldShowRequestPermissionRationale) {//拒绝继续申请

                            }
                        }
                    }
                });
                break;
            case R.id.id_btn_confirm:
                String content = idEtAdvice.getText().toString().trim();
                String phone = idEtPhone.getText().toString().trim();
                // Either text or an image is enough, so an empty message with a photo passes. The
                // phone number is optional, but a non-empty value must pass isPhone.
                if (KyValidator.isEmpty(content) && null == photoFile) {
                    KyToastUtils.show("请输入您的建议");
                } else if (!KyValidator.isEmpty(phone) && !KyValidator.isPhone(phone)) {
                    KyToastUtils.show("请输入正确的手机号");
                } else {
                    // photoFile, not body, decides which presenter call runs, so a part left over
                    // after a deletion is not sent.
                    if (null == photoFile) {
                        mPresenter.postWithoutImg(type, content, phone);
                    } else {
                        mPresenter.post(type, content, phone, body);
                    }
                }
                break;
        }
    }

    public void choosePhoto() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1651, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The picked image comes back in onActivityResult under PHOTO_REQUEST_GALLERY.
        Intent getImageByVcr = new Intent(Intent.ACTION_PICK);
        getImageByVcr.setType("image/*");
        startActivityForResult(getImageByVcr, PHOTO_REQUEST_GALLERY);
    }

    private void setImageView(Intent data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1652, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Queries the returned content Uri for the MediaStore DATA column to get a file-system
        // path; managedQuery ties the cursor to the activity lifecycle. With no row or a null path
        // it returns early and keeps the previous image and photoFile.
        Cursor cursor = managedQuery(data.getData(), new String[]{MediaStore.Images.Media.DATA},
                null, null, null);
        if (cursor == null || !cursor.moveToFirst()) {
            return;
        }
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

        String path = cursor.getString(column_index);
        if (path == null) {
            return;
        }

        GlideImageLoader.getInstance().displayImage(context, path, idImg);

        photoFile = new File(path);

        // The file is streamed as the part's body, and the part carries the file's own name as its
        // filename.
        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), photoFile);
        //MultipartBody.Part的createFormData的第一个参数就是后台与之对应的接收参数，可以叫file，avatar什么的
        body = MultipartBody.Part.createFormData("img", photoFile.getName(), photoRequestBody);
    }


    @Override
    public void feedbackSuccess(String content) {
        if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 1653, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        KyToastUtils.show(content);
        // The Handler binds to the calling thread's Looper; the 2000 ms delay keeps the toast
        // visible before the screen closes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1660, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                finishThis();
            }
        }, 2000);
    }

    /**
     * Request code shared by choosePhoto and onActivityResult.
     */
    private static final int PHOTO_REQUEST_GALLERY = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 1654, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null Intent are checked; resultCode is ignored.
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            if (data != null) {
                setImageView(data);
            }
        }

    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1655, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Umeng page session tracking, closed by MobclickAgent.onPause.
        MobclickAgent.onResume(this);
    }


    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1656, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
