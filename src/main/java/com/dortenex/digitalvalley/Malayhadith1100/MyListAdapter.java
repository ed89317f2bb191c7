/*
 * Renders each OneRecord as a list row showing its chapter, hadith text and both numbers. getView
 * inflates the row layout only when the list offers no recycled view. It caches the four TextViews
 * in a RowItem stored as the row's tag, so reused rows skip the lookups.
 */
package com.dortenex.digitalvalley.Malayhadith1100;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.example.databasemodule.OneRecord;

public class MyListAdapter extends ArrayAdapter<OneRecord> {
    Context context;
    int layoutResourceId;
    OneRecord[] data = null;

    public MyListAdapter(Context context, int layoutResourceId, OneRecord[] data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        // The array is kept here as well because getView indexes it directly by position.
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        RowItem holder = null;

        if(row == null)
        {
            // The cast requires the adapter to be built with an Activity as its context.
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);

            holder = new RowItem();
            holder.txtChapter = (TextView)row.findViewById(R.id.textViewChapter);
            holder.txtHadith = (TextView)row.findViewById(R.id.textViewHadith);
            holder.txtChapterNumber = (TextView)row.findViewById(R.id.textViewChapterNumber);
            holder.txtHadithNumber = (TextView)row.findViewById(R.id.textViewHadithNumber);

            row.setTag(holder);
        }
        else
        {
            holder = (RowItem)row.getTag();
        }

        OneRecord hadith = data[position];
        holder.txtChapter.setText(hadith.getChapter());
        holder.txtHadith.setText(hadith.getHadith());
        // Stored numbers are shifted up by one for display. With numeric getters, + runs left to
        // right, so the addition happens before the conversion to text and a stored 0 shows as
        // "1".
        holder.txtChapterNumber.setText(hadith.getChapterNumber()+1 + "");
        holder.txtHadithNumber.setText(hadith.getHadithNumber()+1+ "");

        return row;
    }

    static class RowItem
    {
        TextView txtChapter;
        TextView txtHadith;
        TextView txtChapterNumber;
        TextView txtHadithNumber;
    }
}
