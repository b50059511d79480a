/*
 * Binds a grid of GIF options. The item count and labels come from the gif_options string array,
 * and item i shows the animated drawable named gif_(i+1). Clicks go to the supplied listener as
 * adapter positions, which MainActivity forwards to GifLoaderActivity. The string array and the
 * drawables are matched only by index, so their order must agree.
 */
package com.belvato.appemboss.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.belvato.appemboss.R;
import com.belvato.appemboss.util.onItemClickListener;

public class GifOptionAdapter extends RecyclerView.Adapter<GifOptionAdapter.Viewholder> {

    private Context context;
    private String[] arrOptions;
    private onItemClickListener onItemClickListener;

    public GifOptionAdapter(Context context, onItemClickListener onItemClickListener) {
        this.context = context;
        arrOptions = context.getResources().getStringArray(R.array.gif_options);
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Inflated without a parent, so the row gets no layout params from the RecyclerView; they
        // are set below to fill the width.
        View rowView = View.inflate(context, R.layout.row_option, null);

        rowView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        return new Viewholder(rowView);
    }

    @Override
    public void onBindViewHolder(@NonNull final Viewholder holder, int position) {
        holder.btnOption.setText(arrOptions[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at click time rather than the bound position, since a holder
                // can be rebound or moved after binding.
                onItemClickListener.itemClickedOption(holder.getAdapterPosition());
            }
        });
        // Position 0 looks up "gif_1"; a missing drawable yields id 0.
        int resID = context.getResources().getIdentifier("gif_" + (position + 1), "drawable", context.getPackageName());

        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
                .centerCrop()
                .encodeQuality(100);

        Glide.with(context)
                .asGif()
                .apply(options)
                .load(resID)
                .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return arrOptions.length;
    }

    class Viewholder extends RecyclerView.ViewHolder {

        private TextView btnOption;
        private ImageView imageView;

        Viewholder(View itemView) {
            super(itemView);

            btnOption = itemView.findViewById(R.id.btnOption);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }
}
