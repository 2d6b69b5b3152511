package com.jallevel.module.book.widget.page;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.jallevel.utils.ScreenUtils;

/**
 * 绘制 PageLoader 排好的页面，按触摸翻页。
 * 翻页模式：0 仿真(折页)，1 覆盖，4 滚动(上下)。
 * 翻页开始时 PageLoader 已经换到新页(画在 mNextBitmap)，动画结束后两张位图互换。
 */
public class PageView extends View {

    private static final int ANIM_DURATION = 300;

    private int mViewWidth;
    private int mViewHeight;
    private int mPageMode;
    boolean isModeScroll;
    private boolean isPrepare;

    private PageLoader mPageLoader;
    private TouchListener mTouchListener;

    // 当前显示的页和翻页时的另一页
    private Bitmap mCurBitmap;
    private Bitmap mNextBitmap;
    // 滚动模式下的背景层(页眉页脚)
    private Bitmap mBgLayer;
    // drawPage 正在画的位图
    private Bitmap mTarget;
    private Bitmap mBgBitmap;
    private int mBgColor = 0xFFFFFFFF;

    private final Scroller mScroller;
    private final int mTouchSlop;
    private final GradientDrawable mShadow;
    private final GradientDrawable mFoldBack;
    // 1 下一页，-1 上一页，0 没有翻页
    private int mTurnDir;
    // 手指(或动画)沿翻页方向移动的距离
    private float mOffset;
    private boolean isAnimating;
    private boolean isCancel;

    private float mDownX;
    private float mDownY;
    private boolean isMove;
    private boolean isSpent;
    private boolean noTurn;

    public PageView(Context context) {
        this(context, null);
    }

    public PageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mShadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0x55000000, 0x00000000});
        mFoldBack = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0x22000000, 0xCCFFFFFF});
    }

    public PageLoader getPageLoader(boolean isLocal) {
        if (mPageLoader != null) {
            return mPageLoader;
        }
        mPageLoader = isLocal ? new LocalPageLoader(this) : new NetPageLoader(this);
        if (mViewWidth > 0 && mViewHeight > 0) {
            mPageLoader.setDisplaySize(mViewWidth, mViewHeight);
        } else {
            // 还没有尺寸时先按屏幕排版，onSizeChanged 再按实际尺寸重排
            DisplayMetrics dm = getResources().getDisplayMetrics();
            mPageLoader.setDisplaySize(dm.widthPixels, dm.heightPixels);
        }
        return mPageLoader;
    }

    public void setTouchListener(TouchListener touchListener) {
        mTouchListener = touchListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) return;
        mViewWidth = w;
        mViewHeight = h;
        mCurBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mNextBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mBgLayer = null;
        resetTurn();
        isPrepare = true;
        if (mPageLoader != null) {
            mPageLoader.setDisplaySize(w, h);
        }
    }

    void setPageMode(int mode) {
        mPageMode = mode;
        isModeScroll = mode == 4;
        resetTurn();
    }

    void setBgBitmap(Bitmap bitmap) {
        mBgBitmap = bitmap;
    }

    Bitmap getBgBitmap() {
        if (!isModeScroll) {
            return mTarget;
        }
        if (mBgLayer == null) {
            mBgLayer = Bitmap.createBitmap(mViewWidth, mViewHeight, Bitmap.Config.ARGB_8888);
        }
        return mBgLayer;
    }

    void setBgColor(int color) {
        mBgColor = color;
    }

    public boolean isPrepare() {
        return isPrepare;
    }

    public boolean isRunning() {
        return mTurnDir != 0;
    }

    void drawCurPage() {
        if (!isPrepare || mPageLoader == null) return;
        // 翻页途中 PageLoader 的当前页在 mNextBitmap 上(取消时已换回)
        draw(mTurnDir != 0 && !isCancel ? mNextBitmap : mCurBitmap);
    }

    void drawNextPage() {
        if (!isPrepare || mPageLoader == null) return;
        draw(mNextBitmap);
    }

    private void draw(Bitmap bitmap) {
        mTarget = bitmap;
        mPageLoader.drawPage(bitmap);
    }

    void refreshPage() {
        resetTurn();
        drawCurPage();
    }

    public boolean autoPrevPage() {
        return autoTurn(-1);
    }

    public boolean autoNextPage() {
        return autoTurn(1);
    }

    private boolean autoTurn(int dir) {
        if (mPageLoader == null) return false;
        finishTurn();
        boolean turned = dir > 0 ? mPageLoader.turnToNextPage() : mPageLoader.turnToPrevPage();
        if (turned && isPrepare) {
            swapBitmaps();
            invalidate();
        }
        return turned;
    }

    private boolean startTurn(int dir) {
        boolean allowed = mTouchListener == null || (dir > 0 ? mTouchListener.nextPage() : mTouchListener.prePage());
        if (!allowed) return false;
        boolean turned = dir > 0 ? mPageLoader.turnToNextPage() : mPageLoader.turnToPrevPage();
        if (turned) {
            mTurnDir = dir;
            mOffset = 0;
            isCancel = false;
        }
        return turned;
    }

    private int turnLength() {
        return isModeScroll ? contentBottom() - contentTop() : mViewWidth;
    }

    private void startAnim(boolean cancel) {
        isCancel = cancel;
        isAnimating = true;
        int target = cancel ? 0 : (mTurnDir > 0 ? -turnLength() : turnLength());
        mScroller.startScroll((int) mOffset, 0, target - (int) mOffset, 0, ANIM_DURATION);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (isAnimating && mScroller.computeScrollOffset()) {
            mOffset = mScroller.getCurrX();
            if (mScroller.isFinished()) {
                finishTurn();
            }
            postInvalidate();
        }
    }

    /**
     * 结束正在进行的翻页：动画或拖动到一半的都按当时的状态提交
     */
    private void finishTurn() {
        if (mTurnDir == 0) return;
        mScroller.forceFinished(true);
        if (!isCancel) {
            swapBitmaps();
        }
        resetTurn();
        invalidate();
    }

    private void resetTurn() {
        mScroller.forceFinished(true);
        isAnimating = false;
        isCancel = false;
        mTurnDir = 0;
        mOffset = 0;
        noTurn = true;
    }

    private void swapBitmaps() {
        Bitmap temp = mCurBitmap;
        mCurBitmap = mNextBitmap;
        mNextBitmap = temp;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isPrepare || mPageLoader == null) return true;
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                finishTurn();
                mDownX = x;
                mDownY = y;
                isMove = false;
                noTurn = false;
                // false：这次触摸用来关闭菜单或对话框
                isSpent = mTouchListener != null && !mTouchListener.onTouch();
                break;
            case MotionEvent.ACTION_MOVE:
                if (isSpent || noTurn) break;
                float dx = x - mDownX;
                float dy = y - mDownY;
                float d = isModeScroll ? dy : dx;
                if (!isMove) {
                    if (Math.abs(dx) < mTouchSlop && Math.abs(dy) < mTouchSlop) break;
                    isMove = true;
                    if (d == 0 || !startTurn(d < 0 ? 1 : -1)) {
                        noTurn = true;
                        break;
                    }
                }
                mOffset = mTurnDir > 0 ? Math.max(Math.min(d, 0), -turnLength()) : Math.min(Math.max(d, 0), turnLength());
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isSpent) break;
                if (!isMove) {
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        onTap(x, y);
                    }
                    break;
                }
                if (mTurnDir == 0 || isAnimating) break;
                // 手指退回起点附近则取消翻页
                boolean cancel = event.getActionMasked() == MotionEvent.ACTION_CANCEL
                        || (mTurnDir > 0 ? mOffset > -mTouchSlop : mOffset < mTouchSlop);
                if (cancel) {
                    mPageLoader.cancelPageTurn();
                    if (mTouchListener != null) {
                        mTouchListener.cancel();
                    }
                }
                startAnim(cancel);
                break;
        }
        return true;
    }

    private void onTap(float x, float y) {
        if (mPageLoader.isResourceClick(x, y)) {
            mPageLoader.bindResourceTouchListener();
            return;
        }
        if (mPageLoader.isLastPage() && mPageLoader.isAdvClick(y)) {
            mPageLoader.bindAdvTouchListener();
            return;
        }
        int dir;
        if (x < mViewWidth / 3f) {
            dir = -1;
        } else if (x > mViewWidth * 2 / 3f) {
            dir = 1;
        } else if (y < mViewHeight / 3f) {
            dir = -1;
        } else if (y > mViewHeight * 2 / 3f) {
            dir = 1;
        } else {
            if (mTouchListener != null) {
                mTouchListener.center();
            }
            return;
        }
        if (startTurn(dir)) {
            startAnim(false);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!isPrepare) {
            // 还没有页面：先显示主题背景
            if (mBgBitmap != null) {
                canvas.drawBitmap(mBgBitmap, 0, 0, null);
            } else {
                canvas.drawColor(mBgColor);
            }
            return;
        }
        if (isModeScroll) {
            drawScroll(canvas);
            return;
        }
        if (mTurnDir == 0) {
            canvas.drawBitmap(mCurBitmap, 0, 0, null);
            return;
        }
        // 下一页：旧页(mCurBitmap)向左离开；上一页：新页(mNextBitmap)从左边回来
        Bitmap under = mTurnDir > 0 ? mNextBitmap : mCurBitmap;
        Bitmap moving = mTurnDir > 0 ? mCurBitmap : mNextBitmap;
        float edge = mTurnDir > 0 ? mViewWidth + mOffset : mOffset;
        canvas.drawBitmap(under, 0, 0, null);
        if (mPageMode == 1) {
            canvas.drawBitmap(moving, edge - mViewWidth, 0, null);
        } else {
            // 仿真：移动的页从右边掀起，露出背面的一条
            canvas.save();
            canvas.clipRect(0, 0, edge, mViewHeight);
            canvas.drawBitmap(moving, 0, 0, null);
            canvas.restore();
            int fold = (int) Math.min((mViewWidth - edge) / 2, mViewWidth / 6f);
            mFoldBack.setBounds((int) edge - fold, 0, (int) edge, mViewHeight);
            mFoldBack.draw(canvas);
        }
        mShadow.setBounds((int) edge, 0, (int) edge + mTouchSlop * 2, mViewHeight);
        mShadow.draw(canvas);
    }

    private int contentTop() {
        return ScreenUtils.dpToPx(PageLoader.MARGIN_HEIGHT_DP);
    }

    private int contentBottom() {
        return mViewHeight - contentTop();
    }

    private void drawScroll(Canvas canvas) {
        if (mBgLayer != null) {
            canvas.drawBitmap(mBgLayer, 0, 0, null);
        } else {
            canvas.drawColor(mBgColor);
        }
        int top = contentTop();
        int length = contentBottom() - top;
        canvas.save();
        canvas.clipRect(0, top, mViewWidth, contentBottom());
        canvas.drawBitmap(mCurBitmap, 0, top + mOffset, null);
        if (mTurnDir != 0) {
            canvas.drawBitmap(mNextBitmap, 0, top + mOffset + (mTurnDir > 0 ? length : -length), null);
        }
        canvas.restore();
    }

    public interface TouchListener {
        boolean onTouch();

        void center();

        boolean prePage();

        boolean nextPage();

        void cancel();
    }
}
