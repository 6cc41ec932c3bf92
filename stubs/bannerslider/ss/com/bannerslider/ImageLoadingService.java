/* Part of the banner-slider stand-in (see Slider): how a slide's image is fetched. */
package ss.com.bannerslider;

import android.widget.ImageView;

public interface ImageLoadingService {
    void loadImage(String url, ImageView imageView);
}
