/*
 * An ArrayAdapter that builds one row per Sms, styled with the size and font saved by Setting,
 * with bookmark, copy and share actions. getView re-reads the preferences on every call, so new
 * settings show once the list redraws. The bookmark action flips the Sms object's fav flag and
 * writes it through DBAdapter.
 */
package ir.seltato.monajat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import ir.narvansoft.database.DBAdapter;
import ir.narvansoft.database.Sms;

import java.util.List;

public class SmsAdapter extends ArrayAdapter<Sms> {

	Context context;
	List<Sms> smsha;
	int size;
	boolean rushan;
	String font;
	Typeface my_font;
	
	public SmsAdapter(Context context, List<Sms> smsha) {
		// The resource id is never inflated by the base class, because getView is overridden.
		super(context, android.R.id.content, smsha);
		this.context = context;
		this.smsha = smsha;
		
	}
	  @Override
		public View getView(int position, View convertView, ViewGroup parent) {
	LayoutInflater inf = (LayoutInflater) context
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	// A fresh row is inflated on every call and convertView is ignored, so the listeners below
	// always belong to this position's Sms.
	View view = inf.inflate(R.layout.item, null);
	
	final Sms sms = smsha.get(position);
	
	// The keys and defaults must match Setting, or rows fall back to 20 sp and Bnazanin.
	SharedPreferences shp = context.getSharedPreferences("sett",Context.MODE_PRIVATE);
	size = shp.getInt("size",20);
	rushan = shp.getBoolean("rushan", true);
	font = shp.getString("font?", "Bnazanin") ;
 
	my_font = Typeface.createFromAsset(context.getAssets(), font + ".ttf");
	
	TextView tvId = view.findViewById(R.id.itm_id);
	
	// Concatenating with "" makes a String, since setText with an int would be read as a resource
	// id.
	tvId.setText("" + sms.getId());
	tvId.setTypeface(my_font);
	tvId.setTextSize(size);
	
	TextView tvSms = view.findViewById(R.id.itm_sms);	
	
	tvSms.setText(sms.getSms());	
	 tvSms.setTypeface(my_font);
	 tvSms.setTextSize(size);
	
	final ImageView img_like = view.findViewById(R.id.itm_img_like);
	
	// Only a fav of 1 shows as bookmarked; any other value keeps the inflated image.
	if(sms.getFav() == 1){
		img_like.setImageResource(R.drawable.bookmarked);
	}
	
	img_like.setOnClickListener(new View.OnClickListener() {
	
		
		@Override
		public void onClick(View v) {
			// A connection is opened per click and closed after the update, so none stays open
			// between clicks.
			DBAdapter db= new DBAdapter(context);
				db.open();
			// The flag changes on the list's own Sms object first, so later getView calls show the
			// new state before the database is read again.
			if(sms.getFav() == 1){
				sms.setFav(0);
				img_like.setImageResource(R.drawable.bookmark);
				Toast.makeText(getContext(), "از فهرست علاقه مندی های شما حذف شد",
						Toast.LENGTH_SHORT).show();}
			else {sms.setFav(1);img_like.setImageResource(R.drawable.bookmarked); 
			Toast.makeText(getContext(), "به فهرست علاقه مندی های شما اضافه شد",
					Toast.LENGTH_SHORT).show();}
			
			db.updateContact(sms);	
				db.close();
		}
	});
	
	final ImageView img_copy = view.findViewById(R.id.itm_img_copy);
	img_copy.setOnClickListener(new View.OnClickListener() {
		
		@SuppressLint("NewApi")
		@Override
		public void onClick(View v) {
			String text = sms.getSms();
			// Only this branch shows a confirmation toast.
			if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB){
				ClipboardManager clipboard = (ClipboardManager) 
						context.getSystemService(Context.CLIPBOARD_SERVICE);
				clipboard.setText(text);
				Toast.makeText(getContext(), "کپی شد", Toast.LENGTH_SHORT).show();
				
		} else {
		    ClipboardManager clipboardManager = 
		    		(ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		    clipboardManager.setText(text);
		}

		}
	});
	
	final ImageView img_send = view.findViewById(R.id.itm_img_send);
	img_send.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// The shared icon lasts only until the row is re-inflated.
			img_send.setImageResource(R.drawable.shared);
		    	Intent shareIntent = new Intent(Intent.ACTION_SEND);
	            shareIntent.setType("text/plain");//mime Type
	            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,sms.getSms());
	            // createChooser makes the user pick a target app each time.
	            context.startActivity(Intent.createChooser(shareIntent, "اشتراک ..."));
			
		}
	});

	return view;
	}	
}
