/*
 * RecyclerView adapter for the server list with no ad row. It declares the same two layouts and
 * view types, but getItemViewType returns TYPE_ITEM for every position, so each row is a server
 * bound at its own index. Each row shows a flag, the country and city, the speed and a selection
 * icon. A tap posts the server on the default EventBus.
 */
package app.proxy.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.third.niubility.proxy.R;

import org.greenrobot.eventbus.EventBus;

import de.blinkt.openvpn.bean.ServerInfo;

import app.base.EventMessage;
import app.base.BaseRecyclerAdapter;
import app.config2.FlagIcons;

public class ServerListAdapter extends BaseRecyclerAdapter<ServerInfo> {

    public Context context;

    public static final int TYPE_ITEM = 0;
    public static final int TYPE_AD = 1;

    public ServerListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId(int viewType) {
        if (viewType == TYPE_AD) {
            return R.layout.layer_server_ad_item;
        } else {
            return R.layout.layer_server_item;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_AD) {
            this.bindAdView(holder.itemView);
            return;
        }

        // No offset is applied, unlike ServerAdAdapter: position n binds item n, and the row count
        // is the base count.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    @Override
    public boolean isMultiViewType() {
        return true;
    }

    public void bindAdView(View view) {
        FrameLayout frameLayout = view.findViewById(R.id.ad_server_item_templateView);
    }

    @Override
    public void onBindItem(int position, View convertView, ServerInfo server) {

        ImageView ivFlag = convertView.findViewById(R.id.iv_flag);
        // Same lookup as the ad adapters: a lower-cased, trimmed country key, a default icon when
        // the key is absent, and a Glide circle crop over the direct resource.
        if (FlagIcons.flagResIds.containsKey(server.country.toLowerCase().trim())) {
            ivFlag.setImageResource(FlagIcons.flagResIds.get(server.country.toLowerCase().trim()));

            Glide.with(context)
                    .load(FlagIcons.flagResIds.get(server.country.toLowerCase().trim()))
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(ivFlag);
        } else {
            ivFlag.setImageResource(R.drawable.icon_defualt);
        }

        View line = convertView.findViewById(R.id.line);
        // Both branches set visibility, so a recycled row resets its divider; only position 0
        // hides it.
        if (position == 0) {
            line.setVisibility(View.INVISIBLE);
        } else {
            line.setVisibility(View.VISIBLE);
        }

        TextView tvCountryCity = convertView.findViewById(R.id.tv_country_city);
        TextView tvDelayTime = convertView.findViewById(R.id.tv_delay_time);
        ImageView ivSelectStatus = convertView.findViewById(R.id.iv_select_status);
        tvCountryCity.setText(server.country + " " + server.city);
        // Speed 85 shows as "85ms".
        tvDelayTime.setText(server.speed + "ms");
        ivSelectStatus.setImageResource(server.isSelect ? R.drawable.server_list_select : R.drawable.server_list_unselect);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //选择服务器
                // Code 103, the same as ServerAdAdapter, so both adapters report a server tap with
                // one code.
                EventBus.getDefault().post(new EventMessage(103, server));
            }
        });

    }

}
