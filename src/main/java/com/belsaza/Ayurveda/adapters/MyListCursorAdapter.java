/*
 * Binds each category row of a cursor to a card showing its name and drawable image, and tints the
 * name bar with a colour taken from that image. Each row becomes a RemedieModel, its image name is
 * resolved to a drawable resource, loaded into the view with Glide and decoded separately for
 * Palette. Tapping a row stores its position in the shared ApplicationConstants.type_id and opens
 * TypesActivity with the image as a shared-element transition.
 */
package com.belsaza.Ayurveda.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belsaza.Ayurveda.R;
import com.belsaza.Ayurveda.beans.PrefManager;
import com.belsaza.Ayurveda.constants.ApplicationConstants;
import com.belsaza.Ayurveda.model.RemedieModel;
import com.belsaza.Ayurveda.ui.activity.TypesActivity;

public class MyListCursorAdapter extends CursorRecyclerViewAdapter<MyListCursorAdapter.ViewHolder> {
    private Context context;
    private Cursor cursor;

    /**
     * Holds one row's views and is its click listener; the context it keeps must be an Activity
     * for the transition in animateIntent.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        Context context;
        Cursor cursor;
        public LinearLayout itemNameHolder;
        TextView mName;
        ImageView mImage;
        Toolbar toolbar;

        public ViewHolder(View view, Context context, Cursor cursor) {
            super(view);
            this.context = context;
            this.cursor = cursor;
            view.setOnClickListener(this);
            this.mName = view.findViewById(R.id.itemName);
            this.mImage = view.findViewById(R.id.itemImage);
            this.toolbar = view.findViewById(R.id.toolbar);
            this.itemNameHolder = view.findViewById(R.id.itemNameHolder);
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            // getAdapterPosition is the zero-based row index, or RecyclerView.NO_POSITION (-1)
            // while an adapter update is pending, and it is passed on as the type id.
            MyListCursorAdapter.animateIntent(view, this.context, getAdapterPosition());
        }
    }

    public MyListCursorAdapter(Context context, Cursor cursor) {
        super(context, cursor);
        this.context = context;
        this.cursor = cursor;
    }

    @Override // com.belsaza.Ayurveda.adapters.CursorRecyclerViewAdapter
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Night mode is read for each new holder, so holders already created keep their layout.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(new PrefManager(this.context).isNightModeEnable() ? R.layout.row_items_dark : R.layout.row_items, viewGroup, false);
        return new ViewHolder(view, this.context, this.cursor);
    }

    @Override // com.belsaza.Ayurveda.adapters.CursorRecyclerViewAdapter
    public void onBindViewHolder(ViewHolder viewHolder, Cursor cursor) {
        RemedieModel remedieModel = RemedieModel.fromCursor(cursor);
        viewHolder.mName.setText(remedieModel.getRemedieType());
        int rgb = 0;
        int identifier;
        // A remedy without an image name shows the drawable named logo.
        if (remedieModel.getImage_name() == null) {
            identifier = this.context.getResources().getIdentifier("logo", "drawable", this.context.getPackageName());
        } else {
            identifier = this.context.getResources().getIdentifier(remedieModel.getImage_name(), "drawable", this.context.getPackageName());
        }
        Glide.with(this.context).load(identifier).into(viewHolder.mImage);
        viewHolder.cursor = cursor;
        // This second decode exists only for Palette; if it returns null, the name bar's
        // background is not changed on this bind.
        Bitmap bitmap = BitmapFactory.decodeResource(this.context.getResources(), identifier);
        if (bitmap != null && !bitmap.isRecycled()) {
            // Tint the name bar with a half-transparent dark vibrant colour from the image
            Palette palette = Palette.from(bitmap).generate();
            Palette.Swatch darkVibrantSwatch = palette.getDarkVibrantSwatch();
            // rgb stays 0 when the image has no dark vibrant swatch.
            if (darkVibrantSwatch != null) {
                rgb = darkVibrantSwatch.getRgb();
            }
            // An opaque swatch colour has alpha 255, which becomes round(127.5) = 128, so the bar
            // is about half transparent; with no swatch, 0 stays 0.
            int colorWithAlpha = getColorWithAlpha(rgb, 0.5f);
            // A result of 0, fully transparent black as in the no-swatch case, is replaced by the
            // photo_tint colour.
            if (colorWithAlpha == 0) {
                viewHolder.itemNameHolder.setBackgroundColor(this.context.getResources().getColor(R.color.photo_tint));
            } else {
                viewHolder.itemNameHolder.setBackgroundColor(colorWithAlpha);
            }
        }
    }

    private int getColorWithAlpha(int color, float ratio) {
        // Only the alpha channel is scaled by ratio; red, green and blue pass through unchanged.
        return Color.argb(Math.round(Color.alpha(color) * ratio), Color.red(color), Color.green(color), Color.blue(color));
    }

    public static void animateIntent(View view, Context context, int typeId) {
        Intent intent = new Intent(context, TypesActivity.class);
        // The intent carries no extras; the chosen id reaches the next screen only through this
        // static field, which is set before the activity starts.
        ApplicationConstants.type_id = typeId;
        String transitionName = context.getString(R.string.transition_string);
        View sharedElement = view.findViewById(R.id.itemImage);
        // The cast throws ClassCastException if the adapter was built with a context that is not
        // an Activity.
        ActivityCompat.startActivity(context, intent, ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, sharedElement, transitionName).toBundle());
    }
}
