/*
 * Shows one tile per service in a RecyclerView and reports taps with the service's numeric type
 * id. The row count comes from services alone, and each row's icon is read from icons at the same
 * position, so icons must hold at least as many entries, in the same order. Each bound row gets a
 * new click listener holding its own service, so a recycled view reports the service it now shows.
 */
package com.TORMEZO.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.TORMEZO.R;
import com.TORMEZO.web_service.model.GetDashboardResponseBean;

import java.util.List;

/** The service tiles of one home section; icons.get(i) is the icon of services.get(i). */
public class AdapterRecyclerActiveService extends RecyclerView.Adapter<AdapterRecyclerActiveService.ViewHolder> {

    /**
     * Implemented by the host to act on a tapped tile.
     */
    public interface ItemClickListener {
        /** serviceTypeId is the tapped service's ServiceTypeID. */
        void onItemClick(View view, int serviceTypeId);
    }

    private final Context context;
    private final List<Integer> icons;
    private final List<GetDashboardResponseBean.DataBean.ServiceTypeArrayBean> services;
    private final ItemClickListener listener;

    public AdapterRecyclerActiveService(Context context, List<Integer> icons,
                                        List<GetDashboardResponseBean.DataBean.ServiceTypeArrayBean> services,
                                        ItemClickListener listener) {
        this.context = context;
        this.icons = icons;
        this.services = services;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_service, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final GetDashboardResponseBean.DataBean.ServiceTypeArrayBean service = services.get(position);
        holder.img_service.setImageResource(icons.get(position));
        holder.txt_service.setText(service.getServiceTypeName());
        // The id text is parsed on each tap, not at bind time, so "3" reaches the listener as 3.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(v, Integer.parseInt(service.getServiceTypeID())));
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView img_service;
        final TextView txt_service;

        /**
         * The two views are looked up once per holder and reused on every rebind.
         */
        ViewHolder(View itemView) {
            super(itemView);
            img_service = itemView.findViewById(R.id.img_service);
            txt_service = itemView.findViewById(R.id.txt_service);
        }
    }
}
