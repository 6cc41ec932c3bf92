/*
 * Supplies the banner slider with one slide per banner bean. Each slide's image address is a fixed
 * base address followed by the bean's image path, and loading it is left to the slider's image
 * loading service.
 */
package com.TORMEZO.adapter;

import com.TORMEZO.web_service.model.GetDashboardResponseBean;

import java.util.List;

import ss.com.bannerslider.ImageSlideViewHolder;
import ss.com.bannerslider.SliderAdapter;

/** The home banners, one slide each. */
public class MainSliderAdapter extends SliderAdapter {
    private final List<GetDashboardResponseBean.DataBean.BannerArrayBean> bannerArray;

    public MainSliderAdapter(List<GetDashboardResponseBean.DataBean.BannerArrayBean> bannerArray) {
        this.bannerArray = bannerArray;
    }

    @Override
    public int getItemCount() {
        return bannerArray.size();
    }

    @Override
    public void onBindImageSlide(int position, ImageSlideViewHolder imageSlideViewHolder) {
        imageSlideViewHolder.bindImageSlide("http://dashboard.example/" + bannerArray.get(position).getBannerImage());
    }
}
