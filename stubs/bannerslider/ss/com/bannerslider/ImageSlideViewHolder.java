/* Part of the banner-slider stand-in (see Slider): the view one slide is shown in. */
package ss.com.bannerslider;

import android.widget.ImageView;

public class ImageSlideViewHolder {
    public final ImageView imageView;

    public ImageSlideViewHolder(ImageView imageView) {
        this.imageView = imageView;
    }

    public void bindImageSlide(String imageUrl) {
        Slider.getImageLoadingService().loadImage(imageUrl, imageView);
    }
}
