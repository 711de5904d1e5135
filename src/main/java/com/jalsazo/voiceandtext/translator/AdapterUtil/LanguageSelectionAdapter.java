/*
 * Fills a list view with one row per LanguagesArray entry, showing only its language name from the
 * language selection row layout. Rows are recycled through a ViewHolder kept in each row's tag,
 * and getItem returns the whole LanguagesArray so a caller can read its code or locale.
 */
package com.jalsazo.voiceandtext.translator.AdapterUtil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalsazo.voiceandtext.translator.ArrayUtil.LanguagesArray;
import com.jalsazo.voiceandtext.translator.R;

import java.util.ArrayList;

public class LanguageSelectionAdapter extends BaseAdapter {

    Context context;
    ArrayList<LanguagesArray> languages = new ArrayList<>();
    LayoutInflater inflater;

    /**
     * The inflater field is left unset here; getView obtains it from the context only when it must
     * inflate a new row.
     */
    public LanguageSelectionAdapter(Context context, ArrayList<LanguagesArray> languages) {
        this.context = context;
        this.languages = languages;
    }

    @Override
    public int getCount() {
        return languages.size();
    }

    @Override
    public Object getItem(int position) {
        return languages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder = null;
        if (convertView == null) {
            // Fetched from the stored context each time a new row is inflated, so the context
            // given at construction must not be null by then.
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.language_selection_row_item, null);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else
            mViewHolder = (ViewHolder) convertView.getTag();
        mViewHolder.languageText.setText(languages.get(position).getLanguageName());
        return convertView;
    }

    public class ViewHolder {
        public TextView languageText;

        ViewHolder(View view) {
            languageText = view.findViewById(R.id.language_Text);
        }
    }
}
