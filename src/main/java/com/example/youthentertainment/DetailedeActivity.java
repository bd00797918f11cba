package com.example.youthentertainment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.youthentertainment.been.ListBeen;
import com.example.youthentertainment.utils.AsynImageLoader;
import com.example.youthentertainment.utils.BusinAgent;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * 应用列表详情
 */
public class DetailedeActivity extends Activity {  

	private TextView nr = null;//内容
	private TextView title = null;//标题
	private Button backButton = null,xq_pl=null;//详情 评论
	private ImageView imag;
	
	private List<ListBeen> datas;
	private String cType = "content",id;
	private BusinAgent bus;
	private Spanned content;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.detailedmain);
		init();
		setValue();
	}

	/** 初始化控件 **/
	private void init() {
		nr = (TextView) findViewById(R.id.nr);
		title = (TextView) findViewById(R.id.title);
		backButton = (Button) findViewById(R.id.r);

		xq_pl = (Button) findViewById(R.id.xq_pl);

		backButton.setVisibility(View.VISIBLE);
		title.setVisibility(View.VISIBLE);
		id=getIntent().getStringExtra("falg");
		
		imag=(ImageView) findViewById(R.id.imag);
		
		// 点击返回链接
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DetailedeActivity.this.finish();
			}
		});

	}

	/** 点击事件 **/
	
	public void onClickHandle(View v) {
		v.getId();
	}

	public void setValue() {
		 // Creating the BusinAgent is what starts the fetch; the instance is never kept, so its
		 // result arrives only through backResult, which hands off to the handler.
		 new BusinAgent(DetailedeActivity.this, id, cType) {
			@Override
			protected void backResult(List<ListBeen> data) {
				datas=data;
				 // backResult runs on the worker thread, so the content's images are fetched here
				 // through imgGetter; the main thread may not use the network.
				 content=Html.fromHtml(data.get(0).conten,imgGetter,null);
				 // The data is stored in fields before the message is sent, because handleMessage
				 // reads it from there. Code 100 must match the case in handleMessage.
				 handler.sendEmptyMessage(100);
			}
		};
		
		
		
	}
	Html.ImageGetter imgGetter = new Html.ImageGetter() {
		@Override
		public Drawable getDrawable(String source) {  

			Drawable drawable = null;
			URL url;
			try {
				url = new URL(source);
				// Each image in the HTML is fetched here, synchronously, while Html.fromHtml runs
				// on the fetch's worker thread.
				InputStream in = url.openStream();
				try {
					drawable = Drawable.createFromStream(in, "");
				} finally {
					in.close();
				}
			} catch (Exception e) {
				return null;
			}
			// 无法解码的图片
			if (drawable == null) {
				return null;
			}
			// Without bounds the drawable takes no space, so it is sized to its natural pixel
			// size.
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

			return drawable;
		}
	};

	Handler handler = new Handler() {
			@Override
			public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 100:
					
					// Only the first item is shown. An empty or null list makes this line throw.
					title.setText(datas.get(0).title);//标题详情;
				
					// append adds to the existing text, so a second message 100 would show the
					// content twice.
					nr.append(content);//内容;
					
					new AsynImageLoader().loadDrawableFromNet(imag, datas.get(0).imageUrl);
					
				break;
					
			}
			        
		}
	};
	
}
