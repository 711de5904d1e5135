/*
 * Supplies a list view with one row per string in the list given at construction, each shown in
 * the text view of the instruction item layout. getView reuses recycled rows and keeps a
 * ViewHolder in each row's tag, so the text view is looked up once per inflated row, not on every
 * bind.
 */
package com.jalsazo.voiceandtext.translator.AdapterUtil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalsazo.voiceandtext.translator.R;
import com.jalsazo.voiceandtext.translator.TextviewUtil.UbuntuRegularTextview;

import java.util.ArrayList;

public class InstructionAdapter extends BaseAdapter {

    private ArrayList<String> items = new ArrayList<String>();
    private LayoutInflater inflater;

    /**
     * Keeps the caller's list itself, not a copy; the empty list the field starts with is replaced
     * here.
     */
    public InstructionAdapter(Context context, ArrayList<String> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.instruction_item_layout, null);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            // A recycled row already carries the holder that was tagged onto it when it was
            // inflated.
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        mViewHolder.instructionText.setText(items.get(position));
        return convertView;
    }

    protected class ViewHolder {
        private UbuntuRegularTextview instructionText;

        public ViewHolder(View view) {
            instructionText = view.findViewById(R.id.txt_instruction);
        }
    }
}
