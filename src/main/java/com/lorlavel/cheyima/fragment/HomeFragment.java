package com.lorlavel.cheyima.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.lorlavel.cheyima.InteractionActivity;
import com.lorlavel.cheyima.PersonInfoActivity;
import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.PullToRefresh.PullToRefreshView;
import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.utils.AppConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class HomeFragment extends Fragment implements View.OnClickListener
{
	DemoApplication app;
	/** 屏幕高度和宽度 */
	int screenWidth, screenHeight;
	private RelativeLayout serviceRow, orderRow, parkRow;
	/** 小红点 */
	private TextView serviceBadge, parkBadge, orderBadge;
	/** 贴吧页面 */
	ListView messageList;
	PullToRefreshView refreshView;
	List<Map<String, String>> messages;
	PostListAdapter messageAdapter;
	/** 上下拉加载更多 */
	String loadMode = "isRefresh";
	int page = 1;
	int unreadCount = 0;
	Handler messageHandler = new MessageHandler(this);
	boolean sendAllowed = true;

	private int countUnread(String name)
	{
		int unreadEntries = 0;
		for (int i = 0; i < app.contacts.size(); i++)
		{
			if (name.equals("admin2"))
			{
				if (!app.contacts.get(i).get("username").equals("admin1") && !app.contacts.get(i).get("username").equals("admin"))
					unreadEntries += Integer.parseInt(app.contacts.get(i).get("unReadNumb"));
			} else
			{
				if (app.contacts.get(i).get("username").equals(name))
				{
					unreadEntries = Integer.parseInt(app.contacts.get(i).get("unReadNumb"));
					break;
				}
			}
		}
		return unreadEntries;
	}

	private EMMessage buildMessage(String message_body, String from_name, String to_name)
	{
		TextMessageBody txtBody = new TextMessageBody(message_body);
		EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
		message.addBody(txtBody);
		message.setFrom(from_name);
		message.setTo(to_name);
		message.setMsgTime(System.currentTimeMillis());
		return message;
	}

	private void initViews(View root)
	{
		app = (DemoApplication) getActivity().getApplication();
		messages = new ArrayList<Map<String, String>>();
		// 聊天
		serviceRow = (RelativeLayout) root.findViewById(R.id.service_row);
		orderRow = (RelativeLayout) root.findViewById(R.id.order_row);
		parkRow = (RelativeLayout) root.findViewById(R.id.park_row);
		serviceBadge = (TextView) root.findViewById(R.id.service_badge);
		parkBadge = (TextView) root.findViewById(R.id.park_badge);
		orderBadge = (TextView) root.findViewById(R.id.order_badge);
		// 贴吧
		messageList = (ListView) root.findViewById(R.id.message_list);
		refreshView = (PullToRefreshView) root.findViewById(R.id.main_pull_refresh_view);
		// 屏幕尺寸
		WindowManager wm = (WindowManager) getActivity().getWindowManager();
		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();
	}
	
	
	final void loadMessages()
	{
		new Thread(new PostPageLoader(this)).start();
	}

	
	final void bindItemClick(View view, final String tiezi_id)
	{
		view.setOnClickListener(new OpenMechanicListener(this, tiezi_id));
	}

	final void bindUserProfileClick(View view, final String userId)
	{
		view.setOnClickListener(new OpenUserProfileListener(this, userId));
	}

	final void sendPraise(String phone_number, TextView view)
	{
		// 用户已登录时
		if (app.settings.get("landing_code") != null && app.settings.get("landing_code").equals("1"))
		{
			if (sendAllowed == true)
			{
				try
				{
					sendAllowed = false;
					PraiseHandler handler = new PraiseHandler(this, view);
					new Thread(new PraiseTask(this, phone_number, handler)).start();
				} catch (Exception e)
				{
					System.out.println(">>>>>>>>" + e);
				}
			}
		} else
		{
			startActivityForResult(new Intent(getActivity(), PersonInfoActivity.class), 10001);
			// 显示用户未登录的提示
			Toast.makeText(getActivity(), "亲，请先登录后再使用", Toast.LENGTH_LONG).show();
		}
	}

	public void refreshBadges()
	{
		serviceBadge.setText(countUnread("admin2") + "");
		parkBadge.setText(countUnread("admin1") + "");
		orderBadge.setText(countUnread("admin") + "");
		if (countUnread("admin2") != 0)
			serviceBadge.setVisibility(View.VISIBLE);
		else
			serviceBadge.setVisibility(View.GONE);
		if (countUnread("admin1") != 0)
			parkBadge.setVisibility(View.VISIBLE);
		else
			parkBadge.setVisibility(View.GONE);
		if (countUnread("admin") != 0)
			orderBadge.setVisibility(View.VISIBLE);
		else
			orderBadge.setVisibility(View.GONE);
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.service_row: // 客服咨询
			// 用户未登录时
			if (app.settings.get("landing_code") == null || !app.settings.get("landing_code").equals("1"))
			{
				startActivity(new Intent(getActivity(), PersonInfoActivity.class));
				getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
				// 显示用户未登录的提示
				Toast.makeText(this.getActivity(), "亲，请先登录后再使用", Toast.LENGTH_LONG).show();
			} else
			{
				EMMessage message = null;
				try
				{
					message = buildMessage("小帮手客服很高兴为您服务，您有什么问题需要咨询吗？", "admin2", app.accounts.get(AppConfig.getIndex(getActivity())).get("phonenumber"));
				} catch (Exception e)
				{
				}
				EMConversation conversation = EMChatManager.getInstance().getConversation("admin2");
				conversation.addMessage(message);
				EMChatManager.getInstance().importMessage(message, false);
				Intent intent = new Intent(getActivity(), InteractionActivity.class);
				intent.putExtra("style", "zixun");
				intent.putExtra("title", "问题咨询");
				getActivity().startActivity(intent);
				getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
			}
			break;
		case R.id.order_row: // 订单提醒
			// 用户未登录时
			if (app.settings.get("landing_code") == null || !app.settings.get("landing_code").equals("1"))
			{
				startActivity(new Intent(getActivity(), PersonInfoActivity.class));
				getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
				// 显示用户未登录的提示
				Toast.makeText(this.getActivity(), "亲，请先登录后再使用", Toast.LENGTH_LONG).show();
			} else
			{
				Intent intent = new Intent(getActivity(), InteractionActivity.class);
				intent.putExtra("style", "order");
				intent.putExtra("title", "订单提醒");
				getActivity().startActivity(intent);
				getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
			}
			break;
		case R.id.park_row: // 挪车提醒
			// 用户未登录时
			if (app.settings.get("landing_code") == null || !app.settings.get("landing_code").equals("1"))
			{
				startActivity(new Intent(getActivity(), PersonInfoActivity.class));
				getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
				// 显示用户未登录的提示
				Toast.makeText(this.getActivity(), "亲，请先登录后再使用", Toast.LENGTH_LONG).show();
			} else
			{
				Intent intent = new Intent(getActivity(), InteractionActivity.class);
				intent.putExtra("style", "park");
				intent.putExtra("title", "挪车提醒");
				getActivity().startActivity(intent);
				getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.fragment_home, container, false);
		initViews(rootView);
		// 初始化贴吧页面
		loadMessages();
		// 设置点击事件
		serviceRow.setOnClickListener(this);
		orderRow.setOnClickListener(this);
		parkRow.setOnClickListener(this);
		// 刷新
		refreshView.setOnHeaderRefreshListener(new RefreshListener(this));
		// 加载更多
		refreshView.setOnFooterRefreshListener(new LoadMoreListener(this));
		return rootView;
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		refreshBadges();
		try
		{
			if ((Boolean) app.cache.get("tieba_refresh"))
			{
				loadMode = "isRefresh";
				page = 1;
				loadMessages();
			}
		} catch (Exception e)
		{
		}
	}
}
