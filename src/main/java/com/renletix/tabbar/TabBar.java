/*
 * Hosts Tab1 for encoding and Tab2 for decoding in a TabHost. onCreate embosses the text of the
 * tab views declared in the layout, keeps those views, removes them from the widget and re-adds
 * two tabs built from their tags and labels. The "selectTab" extra decides whether Tab2 is added
 * plain, with the first tab current, or is given the decoded text and made current. setTabBg swaps
 * the select and deselect backgrounds, and onTabChanged calls it on every switch.
 */
package com.renletix.tabbar;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.EmbossMaskFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.garvira.decodeencode.R;

public class TabBar extends TabActivity implements TabHost.OnTabChangeListener {
	TabHost tabHost = null;
	static int count = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_bar);
		tabHost = getTabHost();
		tabHost.setOnTabChangedListener(this);
		TabWidget mTabWidget = tabHost.getTabWidget();

		// The layout's tab views are kept only for their label and tag, which become each new
		// tab's indicator and spec tag. Indexes 0 and 1 below require at least two of them.
		TextView[] originalTextViews = new TextView[mTabWidget.getTabCount()];

		for (int i = 0; i < mTabWidget.getTabCount(); i++) {
			View view = mTabWidget.getChildTabViewAt(i);
			TextView tv = (TextView) view;
			// EmbossMaskFilter takes a light direction, ambient level, specular level and blur
			// radius. Here light comes from direction (0, -1, 0.5) with ambient 0.8, specular 15
			// and blur radius 1.
			float[] direction = new float[] { 0, -1, 0.5f };
			EmbossMaskFilter filter = new EmbossMaskFilter(direction, 0.8f, 15,
					1);
			tv.getPaint().setMaskFilter(filter);

			originalTextViews[i] = tv;
		}

		// Clearing the widget lets the addTab calls below rebuild it with the same labels and
		// tags.
		mTabWidget.removeAllViews();
		Intent iin = getIntent();
		Bundle b = iin.getExtras();
		String selectTab="";
		String decodedText = "";
		if (b != null) {     
	    	decodedText = (String) b.get("decodedText");
	    	selectTab = (String) b.get("selectTab");
	    
	    } 		
		Intent intent =  new Intent().setClass(this, Tab1.class);
		TextView textViewTab1 = originalTextViews[0];
		TabHost.TabSpec tab1 = tabHost.newTabSpec((String) textViewTab1.getTag());
		
		tab1.setIndicator(textViewTab1.getText());
		tab1.setContent(intent);
		tabHost.addTab(tab1);
		
		// Callers that pass no extras, such as PasscodeActivity and single in mode "0", leave
		// selectTab as the literal empty string and get this branch. single's "Tab2" reaches the
		// other one.
		if(selectTab == ""){
 	   
		intent = new Intent().setClass(this, Tab2.class);
		TextView textViewTab2 = originalTextViews[1];
		TabHost.TabSpec tab2 = tabHost.newTabSpec((String) textViewTab2.getTag());
		
		tab2.setIndicator(textViewTab2.getText());
		tab2.setContent(intent);
		tabHost.addTab(tab2);		
		// A plain start shows the encode tab first.
		tabHost.setCurrentTab(0);
		setTabBg(0);
		}else{
		Intent i = new Intent().setClass(this, Tab2.class);
		// Tab2's content Intent carries the flag and text that Tab2.onCreate reads to prefill its
		// field.
		i.putExtra("passCodeClear",true ) ;
		i.putExtra("decodedText",decodedText ) ;
        TextView textViewTab2 = originalTextViews[1];
		TabHost.TabSpec tab2 =tabHost.newTabSpec((String) textViewTab2.getTag());
		
		tab2.setIndicator(textViewTab2.getText());
		tab2.setContent(i);
		tabHost.addTab(tab2);
	    tabHost.setCurrentTab(1);
		setTabBg(1);

		}
	}

	public void setTabBg(int i) {
		try {
			if (i == 0) {
				// Index 0 highlights the first tab and dims the second; any other index does the
				// reverse.
				tabHost.getTabWidget().getChildAt(0)
						.setBackgroundResource(R.drawable.select);
				tabHost.getTabWidget().getChildAt(1)
						.setBackgroundResource(R.drawable.deselect);

			} else {
				tabHost.getTabWidget().getChildAt(1)
						.setBackgroundResource(R.drawable.select);
				tabHost.getTabWidget().getChildAt(0)
						.setBackgroundResource(R.drawable.deselect);

			}
		} catch (Exception ex) {
			// Errors such as a missing second child view are logged here and not passed on, so tab
			// switching continues without the background change.
			ex.printStackTrace();
		}

	}

	@Override
	public void onTabChanged(String arg0) {
		// TabHost calls this after each switch, keeping the backgrounds in step with the current
		// tab.
		setTabBg(tabHost.getCurrentTab());
	}

}
