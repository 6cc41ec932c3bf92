/* Part of the banner-slider stand-in (see Slider): what the slides are. */
package ss.com.bannerslider;

public abstract class SliderAdapter {
    public abstract int getItemCount();

    public abstract void onBindImageSlide(int position, ImageSlideViewHolder imageSlideViewHolder);
}
