/*
 * Full-screen, swipeable preview of a list of images received as an intent extra, built entirely
 * in code as a black FrameLayout holding a ViewPager and a bottom "n/total" label. On first draw
 * the pager is shrunk and shifted onto the tapped thumbnail's screen rectangle, then animated to
 * full size. Back or a tap on any page runs the reverse animation toward the current page's
 * thumbnail before finishing. imageBounds is the shared conversion both animations use, and
 * currentItem decides which ImageInfo supplies the target rectangle.
 */
package com.zalvator.sms.preview;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalvator.baselibrary.base.BaseActivity;
import com.zalvator.sms.image.ImageLoaderManager;

import java.util.List;

/**
 * 多图预览：左右滑动切换，从点击的图片位置放大进入，返回时缩回原位置
 */
public class ImagePreviewActivity extends BaseActivity<ViewBinding> {

    /**
     * Read from the "IMAGE_INFO" extra. The adapter, the indicator and both animations index into
     * it, so it must be non-empty and cover CURRENT_ITEM.
     */
    private List<ImageInfo> imageInfos;
    /**
     * Starts from "CURRENT_ITEM" (default 0) and follows page swipes, so closing shrinks toward
     * the thumbnail of the page now shown.
     */
    private int currentItem;

    private FrameLayout rootView;
    private ViewPager viewPager;
    private TextView indicator;

    @Override
    protected ViewBinding createBinding() {
        // The views are created here, before initView uses them, and the binding just returns the
        // root.
        rootView = new FrameLayout(this);
        rootView.setBackgroundColor(Color.BLACK);
        viewPager = new ViewPager(this);
        rootView.addView(viewPager, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        rootView.addView(indicator, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        return () -> rootView;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initIntent() {
        super.initIntent();
        // Unchecked cast: the extra must have been put as a Serializable List of ImageInfo.
        imageInfos = (List<ImageInfo>) getIntent().getSerializableExtra("IMAGE_INFO");
        currentItem = getIntent().getIntExtra("CURRENT_ITEM", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        viewPager.setAdapter(new PreviewAdapter());
        // The page is set before the listener is added, and the indicator is drawn by hand for the
        // starting page.
        viewPager.setCurrentItem(currentItem);
        showIndicator(currentItem);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentItem = position;
                showIndicator(position);
            }
        });
        //从点击的图片位置放大进入
        viewPager.setPivotX(0);
        viewPager.setPivotY(0);
        // Waits for the first pre-draw because the pager's width and height are still 0 before
        // layout, which would make the scale in imageBounds divide by zero.
        viewPager.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed at once so the zoom-in runs only on the first frame, not on every
                // redraw.
                viewPager.getViewTreeObserver().removeOnPreDrawListener(this);
                float[] bounds = imageBounds(imageInfos.get(currentItem));
                viewPager.setTranslationX(bounds[0]);
                viewPager.setTranslationY(bounds[1]);
                viewPager.setScaleX(bounds[2]);
                viewPager.setScaleY(bounds[3]);
                // Animates from the thumbnail rectangle back to identity over 200 ms.
                viewPager.animate().translationX(0).translationY(0).scaleX(1).scaleY(1).setDuration(200).start();
                return true;
            }
        });
    }

    private void showIndicator(int position) {
        // Shows a 1-based count, e.g. position 2 of 5 images gives "3/5".
        indicator.setText((position + 1) + "/" + imageInfos.size());
    }

    /**
     * 原图片在屏幕上的位置和大小，换算为预览图的平移和缩放
     */
    private float[] imageBounds(ImageInfo info) {
        // Returns translationX, translationY, scaleX and scaleY, in that order. Example: a
        // thumbnail at (100, 400) sized 300x200, with the pager at (0, 0) sized 1080x1920, gives
        // translation (100, 400) and scale about 0.278 by 0.104.
        int[] location = new int[2];
        viewPager.getLocationOnScreen(location);
        return new float[]{info.getImageViewX() - location[0], info.getImageViewY() - location[1],
                (float) info.getImageViewWidth() / viewPager.getWidth(),
                (float) info.getImageViewHeight() / viewPager.getHeight()};
    }

    /**
     * 缩回原图片位置后关闭
     */
    private void finishPreview() {
        float[] bounds = imageBounds(imageInfos.get(currentItem));
        // The black backdrop and the counter are removed so only the shrinking image is seen
        // during the exit.
        rootView.setBackgroundColor(Color.TRANSPARENT);
        indicator.setVisibility(View.GONE);
        viewPager.animate()
                .translationX(bounds[0])
                .translationY(bounds[1])
                .scaleX(bounds[2])
                .scaleY(bounds[3])
                .setDuration(200)
                .withEndAction(() -> {
                    // The transition is turned off because the shrink animation has already played
                    // the exit.
                    finish();
                    overridePendingTransition(0, 0);
                })
                .start();
    }

    @Override
    public void onBackPressed() {
        // Back runs the exit animation instead of finishing immediately.
        finishPreview();
    }

    private class PreviewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageInfos.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Tapping any page closes the preview the same way as back.
            imageView.setOnClickListener(v -> finishPreview());
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Only the big image URL is loaded into each page.
            ImageLoaderManager.getInstance().newRequest(imageInfos.get(position).getBigImageUrl()).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The page view itself serves as the key object, matching isViewFromObject.
            container.removeView((View) object);
        }
    }
}
