/*
 * Shows Card items as rows with one text line and a drawable thumbnail, choosing a dark or light
 * row layout from the saved night-mode preference. Cards are kept in the adapter's own list as
 * well as in the base ArrayAdapter, and getCount and getItem read only the own list. Rows are
 * recycled through a view holder stored in each view's tag.
 */
package com.belsaza.Ayurveda.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsaza.Ayurveda.R;
import com.belsaza.Ayurveda.beans.PrefManager;
import com.belsaza.Ayurveda.model.Card;

import java.util.ArrayList;
import java.util.List;

public class CardArrayAdapter extends ArrayAdapter<Card> {
    private static final String TAG = "CardArrayAdapter";
    private List<Card> cardList = new ArrayList<>();
    private Context context;

    static class CardViewHolder {
        TextView line1;
        ImageView thumbnail;

        CardViewHolder() {
        }
    }

    public CardArrayAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        this.context = context;
    }

    @Override // android.widget.ArrayAdapter
    public void add(Card card) {
        this.cardList.add(card);
        // super.add also stores the card in ArrayAdapter's storage and notifies observers, so the
        // list redraws after each add.
        super.add(card);
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public int getCount() {
        return this.cardList.size();
    }

    @Override // android.widget.ArrayAdapter
    public Card getItem(int position) {
        return this.cardList.get(position);
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public View getView(int position, View view, ViewGroup viewGroup) {
        CardViewHolder cardViewHolder;
        // The layout is picked only when a row is first inflated, so a recycled row keeps the
        // theme it was created with.
        if (view == null) {
            view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(new PrefManager(getContext()).isNightModeEnable() ? R.layout.list_item_card_dark : R.layout.list_item_card, viewGroup, false);
            cardViewHolder = new CardViewHolder();
            cardViewHolder.line1 = view.findViewById(R.id.line1);
            cardViewHolder.thumbnail = view.findViewById(R.id.thumbnail);
            view.setTag(cardViewHolder);
        } else {
            cardViewHolder = (CardViewHolder) view.getTag();
        }
        Card item = getItem(position);
        cardViewHolder.line1.setText(item.getLine1());
        // The image name is looked up as a drawable in this app's package on every bind; a card
        // without a name shows the drawable named logo.
        if (item.getImageName() == null) {
            cardViewHolder.thumbnail.setImageResource(this.context.getResources().getIdentifier("logo", "drawable", this.context.getPackageName()));
        } else {
            cardViewHolder.thumbnail.setImageResource(this.context.getResources().getIdentifier(item.getImageName(), "drawable", this.context.getPackageName()));
        }
        return view;
    }
}
