/*
 * Shows a title-less, transparent dialog with two text options. Tapping the first reports (1, 9)
 * to the listener and tapping the second reports (2, 1); each tap then closes the dialog. The
 * listener must be set with setOnDataBackListener before either option is tapped, because the
 * clicks call it without a null check.
 */
package com.gr.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.gr.jiujiu.R;

public class ImageFragment extends DialogFragment{
	private Context context;
	private TextView tv_image;
	private TextView tv_move;
	private OnDataBackListener onDataBackListener;
	
	public interface OnDataBackListener {
		void getdate(int type,int number);
	}


	


	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
		// The title feature is requested before the DialogFragment sets the dialog's content, and
		// outside touches are ignored, so only an option tap closes it.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().setCanceledOnTouchOutside(false);
		View view = inflater.inflate(R.layout.dialog_image,container,false);
		
		tv_image=(TextView) view.findViewById(R.id.tv_image);
		tv_move=(TextView) view.findViewById(R.id.tv_move);
		
		tv_image.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onDataBackListener.getdate(1,9);
				dismiss();
			}
		});
		
		tv_move.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onDataBackListener.getdate(2,1);
				dismiss();
			}
		});
		
		return view;
	}

	public OnDataBackListener getOnDataBackListener() {
		return onDataBackListener;
	}

	public void setOnDataBackListener(OnDataBackListener onDataBackListener) {
		this.onDataBackListener = onDataBackListener;
	}
	
	
	
	

}
