/*
 * RecyclerView adapter that shows servers with one native ad row inserted at position 1. The ad
 * row is added only when there is at least one server. onBindViewHolder either loads the ad into
 * that row or shifts the position back by one before the base class binds a ServerInfo.
 * setAdEnabled(true) must be called before the ad row binds, or that row is left empty.
 */
package app.proxy.ui.adapter;

import android.app.Activity;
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
import lib.ads.wrap.loader.AdCallback;
import lib.ads.wrap.loader.NativeAdLoader;

public class ServerAdAdapter extends BaseRecyclerAdapter<ServerInfo> {

    public Context context;

    public static final int TYPE_ITEM = 0;
    public static final int TYPE_AD = 1;

    /**
     * Static, so every ServerAdAdapter in the process shares it, and nothing here sets it back to
     * true once the first ad bind clears it.
     */
    public static boolean firstAdPending = true;
    public boolean adEnabled = false;

    public ServerAdAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        int count = super.getItemCount();

        // one extra row for the ad slot
        if (count>0) {
            count += 1;
        }

        return count;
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
        // With three servers the count is 4: positions 0, 2 and 3 bind items 0, 1 and 2, and
        // position 1 goes to bindAdView.
        if (getItemViewType(position) == TYPE_AD) {
            this.bindAdView(holder.itemView);
            return;
        }

        // the ad takes position 1, so later rows map to the item before them
        super.onBindViewHolder(holder, position > 1 ? position -1 : position);
    }

    @Override
    public int getItemViewType(int position) {
        // With a single server the count is 2, so position 1 is the ad row right under that
        // server.
        if (position == 1) {
            return TYPE_AD;
        }

        return TYPE_ITEM;
    }

    @Override
    public boolean isMultiViewType() {
        return true;
    }

    public void setAdEnabled(boolean adEnabled) {
        this.adEnabled = adEnabled;
    }

    public void bindAdView(View view) {

        // When ads are off, the ad row keeps its inflated layout but nothing is loaded, and
        // firstAdPending is left untouched.
        if (!adEnabled) {
            return;
        }

        // firstAd is true only on the first bind with ads on since process start. Rebinds after
        // scrolling pass false.
        boolean firstAd = firstAdPending;
        if (firstAdPending) {
            firstAdPending = false;
        }
        FrameLayout frameLayout = view.findViewById(R.id.ad_server_item_templateView);

        // The context must be an Activity or the cast throws. The ad is placed in the row's
        // template container under "sp_servers_native", and all four callbacks are empty.
        NativeAdLoader.show((Activity) context, frameLayout, "sp_servers_native", firstAd, new AdCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onClick() {

            }

            @Override
            public void onError(String s) {

            }

            @Override
            public void onClose() {

            }
        });
    }

    @Override
    public void onBindItem(int position, View convertView, ServerInfo server) {

        ImageView ivFlag = convertView.findViewById(R.id.iv_flag);

        View line = convertView.findViewById(R.id.line);
        // Both branches set visibility, so a recycled row never keeps the previous divider state;
        // only position 0 hides the line.
        if (position == 0) {
            line.setVisibility(View.INVISIBLE);
        } else {
            line.setVisibility(View.VISIBLE);
        }

        // The key is the country lower-cased and trimmed, so " US " and "us" find the same flag,
        // and a null country throws. The resource is set at once, then Glide loads a
        // circle-cropped copy into the same view.
        if (FlagIcons.flagResIds.containsKey(server.country.toLowerCase().trim())) {
            ivFlag.setImageResource(FlagIcons.flagResIds.get(server.country.toLowerCase().trim()));

            Glide.with(context)
                    .load(FlagIcons.flagResIds.get(server.country.toLowerCase().trim()))
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(ivFlag);
        } else {
            ivFlag.setImageResource(R.drawable.icon_defualt);
        }


        TextView tvCountryCity = convertView.findViewById(R.id.tv_country_city);
        TextView tvDelayTime = convertView.findViewById(R.id.tv_delay_time);
        ImageView ivSelectStatus = convertView.findViewById(R.id.iv_select_status);
        tvCountryCity.setText(server.country + " " + server.city);
        // Speed gets an ms suffix, so 120 shows as "120ms"; isSelect picks between the two
        // selection icons.
        tvDelayTime.setText(server.speed + "ms");
        ivSelectStatus.setImageResource(server.isSelect ? R.drawable.server_list_select : R.drawable.server_list_unselect);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //选择服务器
                // Posts code 103 with the tapped server; VipAdAdapter posts 104 for its rows.
                EventBus.getDefault().post(new EventMessage(103, server));
            }
        });

    }

}
