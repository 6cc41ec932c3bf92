/*
 * Stand-in for the banner-slider library the app was written against (package ss.com.bannerslider),
 * which no registry here serves. Only what the app calls: it shows the adapter's slides one at a
 * time through the image-loading service given to init, and moves to the next every interval,
 * back to the first when looping.
 */
package ss.com.bannerslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class Slider extends FrameLayout {
    private static ImageLoadingService imageLoadingService;

    private final ImageView slideView;
    private final Runnable nextSlide = this::showNextSlide;
    private SliderAdapter adapter;
    private boolean loopSlides;
    private int interval;
    private int position;

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
        slideView = new ImageView(context);
        slideView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(slideView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public static void init(ImageLoadingService service) {
        imageLoadingService = service;
    }

    static ImageLoadingService getImageLoadingService() {
        return imageLoadingService;
    }

    public void setAdapter(SliderAdapter adapter) {
        this.adapter = adapter;
        showSlide(0);
    }

    public void setLoopSlides(boolean loopSlides) {
        this.loopSlides = loopSlides;
        scheduleNext();
    }

    /** Milliseconds each slide stays. */
    public void setInterval(int interval) {
        this.interval = interval;
        scheduleNext();
    }

    private void showSlide(int position) {
        this.position = position;
        adapter.onBindImageSlide(position, new ImageSlideViewHolder(slideView));
        scheduleNext();
    }

    private void showNextSlide() {
        int next = position + 1;
        if (next >= adapter.getItemCount()) {
            if (!loopSlides) {
                return;
            }
            next = 0;
        }
        showSlide(next);
    }

    private void scheduleNext() {
        removeCallbacks(nextSlide);
        if (adapter != null && interval > 0 && adapter.getItemCount() > 1) {
            postDelayed(nextSlide, interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextSlide);
        super.onDetachedFromWindow();
    }
}
