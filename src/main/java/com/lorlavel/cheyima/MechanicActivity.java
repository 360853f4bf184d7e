/*
 * Shows one technician's profile and a paged list of customer reviews, filtered by satisfaction
 * level. onCreate takes the phone from the "TechnicianPhone" extra. It fills the profile from the
 * shared app.contacts list when that list already mentions the phone, and otherwise starts
 * TechnicianQueryRunnable on a thread. It then starts AppraiseSubmitRunnable for the current
 * filterLevel. The four tabs switch filterLevel, reset pageNumber and set firstLoad before
 * reloading, and scrolling is handed to LoadMoreScrollListener. For a logged-in user, the contact
 * button moves this technician into a priority slot of app.contacts, saves the list under the
 * account's key and opens InteractionActivity.
 */
package com.lorlavel.cheyima;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.application.SysApplication;
import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.ImageLoader;
import com.lorlavel.cheyima.utils.ImageUtils;
import com.lorlavel.cheyima.utils.MyScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 技师信息
 */
public class MechanicActivity extends Activity implements OnClickListener {

	TextView technicianNameText, companyNameText, experienceText, serviceTypeText, brandText, reviewCountText;
	private Button contactButton;
	DemoApplication app;
	private ImageView backButton;
	ImageView avatarView;
	// 当前的技师信息
	Map<String, String> currentMechanic = new HashMap<String, String>();
	LinearLayout listContainer;
	/**
	 * filterLevel is one of "All", "非常满意", "满意" or "不满意"; the tab cases set it and pass it to
	 * loadComments.
	 */
	String phone, filterLevel = "All";
	/**
	 * Set to 1 in onCreate and again on every tab click, so each filter starts from its first
	 * page.
	 */
	int pageNumber;
	private RelativeLayout tabAllLayout, tabNotSatisfiedLayout, tabSatisfiedLayout, tabDissatisfiedLayout;
	private TextView tabAllText;
	TextView tabNotSatisfiedText, tabSatisfiedText, tabDissatisfiedText;
	/**
	 * Filled in onCreate in the same order as tabLayouts (all, 非常满意, 满意, 不满意), so index i in both
	 * lists is the same tab; selectTab and the click cases rely on that order.
	 */
	private List<TextView> tabTextViews; // 为了方便修改页签的状态
	private List<RelativeLayout> tabLayouts; // 为了方便修改页签的状态
	MyScrollView scrollView;
	boolean firstLoad = true; // 区别于滚动后加载，标识是否是第一次加载或点击页签加载
	/**
	 * Created while the activity object is constructed on the main thread, so messages that worker
	 * threads send through it are handled on the main thread.
	 */
	Handler handler = new MechanicHandler(this);

	/**
	 * 初始化视图
	 */
	private void initViews() {
		app = (DemoApplication) getApplication();
		tabTextViews = new ArrayList<TextView>();
		tabLayouts = new ArrayList<RelativeLayout>();

		backButton = (ImageView) findViewById(R.id.mechanic_back);
		avatarView = (ImageView) findViewById(R.id.mechanic_image);
		contactButton = (Button) findViewById(R.id.mechanic_contact);
		listContainer = (LinearLayout) findViewById(R.id.mechanic_comment_container);
		tabAllLayout = (RelativeLayout) findViewById(R.id.mechanic_all_rl);
		tabNotSatisfiedLayout = (RelativeLayout) findViewById(R.id.mechanic_not_satisified_rl);
		tabSatisfiedLayout = (RelativeLayout) findViewById(R.id.mechanic_satisfied_rl);
		tabDissatisfiedLayout = (RelativeLayout) findViewById(R.id.mechanic_dissatisfied_rl);

		tabAllText = (TextView) findViewById(R.id.mechanic_all_tv);
		tabNotSatisfiedText = (TextView) findViewById(R.id.mechanic_not_satisified_tv);
		tabSatisfiedText = (TextView) findViewById(R.id.mechanic_satisfied_tv);
		tabDissatisfiedText = (TextView) findViewById(R.id.mechanic_dissatisfied_tv);
		technicianNameText = (TextView) findViewById(R.id.mechanic_name);
		companyNameText = (TextView) findViewById(R.id.mechanic_company);
		experienceText = (TextView) findViewById(R.id.mechanic_experience);
		reviewCountText = (TextView) findViewById(R.id.mechanic_comment_count);
		serviceTypeText = (TextView) findViewById(R.id.mechanic_type);
		brandText = (TextView) findViewById(R.id.mechanic_brand);
		scrollView = (MyScrollView) findViewById(R.id.mechanic_scrollview);
	}

	/**
	 * 选中页签，某一个选中，其余不选中
	 * 
	 * @param index
	 *            被选中的页签
	 */
	private void selectTab(int index) {
		// Every tab is reset to grey on a transparent background first, and then only the chosen
		// one is highlighted; an index outside 0 to 3 throws.
		for (int i = 0; i < tabTextViews.size(); i++) {
			tabTextViews.get(i).setTextColor(Color.parseColor("#444444"));
			tabLayouts.get(i).setBackgroundResource(R.drawable.trans_background);
		}
		tabTextViews.get(index).setTextColor(Color.parseColor("#ffffff"));
		tabLayouts.get(index).setBackgroundResource(R.drawable.blue_background);
	}

	// 增加评论提示区域
	final void addCommentItem(String userName, String carType, String comment, String appraise) {
		View view = LayoutInflater.from(this).inflate(R.layout.mechanic_comment, null, false);
		TextView userNameView = (TextView) view.findViewById(R.id.mechanic_comment_username);
		TextView carTypeView = (TextView) view.findViewById(R.id.mechanic_comment_carType);
		TextView commentView = (TextView) view.findViewById(R.id.mechanic_comment_comment);
		ImageView satisfactionView = (ImageView) view.findViewById(R.id.mechanic_comment_satisfaction);
		userNameView.setText(userName);
		carTypeView.setText(carType);
		commentView.setText(comment);
		// appraise must not be null. A value other than the three labels leaves the image from the
		// layout unchanged.
		if (appraise.equals("非常满意"))
			satisfactionView.setImageResource(R.drawable.icon_atisfaction_red);
		if (appraise.equals("满意"))
			satisfactionView.setImageResource(R.drawable.icon_atisfaction_yellow);
		if (appraise.equals("不满意"))
			satisfactionView.setImageResource(R.drawable.icon_atisfaction_blue);
		listContainer.addView(view);
	}

	// 根据评价类型，加载不同评价
	final void loadComments(String appraiseType) {
		// Each call starts its own thread with the given filter; nothing here stops a thread
		// started by an earlier call.
		new Thread(new AppraiseSubmitRunnable(this, appraiseType)).start();
	}

	/**
	 * 显示待技师信息
	 * 
	 * @param phone
	 *            技师手机号码
	 */
	public void showMechanic(String phone) {
		// Any exception while filling the profile is caught and dropped, so the fields set before
		// it keep their new text and the rest keep their layout defaults; a null phone shows
		// nothing.
		try {
			if (phone != null) {
				// 如果所处理的信息已保存在list中，则直接从list中读取；否则，从服务器获取
				if (app.contacts.toString().contains(phone) == false) {
					new Thread(new TechnicianQueryRunnable(this, phone)).start();
				} else {
					// Every occurrence of "mechanic" is removed from the phone before the lookup.
					int i = app.indexOfContact(phone.replace("mechanic", ""));
					// This is the same map object that is stored in the list, so later puts on
					// currentMechanic, such as isChoose, also change the cached entry.
					currentMechanic = app.contacts.get(i);
					technicianNameText.setText(app.contacts.get(i).get("TechnicianName"));
					companyNameText.setText(app.contacts.get(i).get("CompanyNameNow"));
					experienceText.setText("从业" + app.contacts.get(i).get("TechnicianWorkExperience"));
					serviceTypeText.setText("服务类型：" + app.contacts.get(i).get("TechnicianSERVICES"));
					// The last character of TechnicianMainBrank is dropped, e.g. "A,B," shows as
					// "A,B"; an empty value shows nothing after the label.
					brandText.setText("擅长品牌："
							+ (app.contacts.get(i).get("TechnicianMainBrank").length() == 0 ? "" : app.contacts.get(i)
									.get("TechnicianMainBrank")
									.substring(0, app.contacts.get(i).get("TechnicianMainBrank").length() - 1)));

					// 载入图片路径
					String url = app.contacts.get(i).get("img_path");
					ImageLoader imageLoader = new ImageLoader(this);
					// The view is tagged with the url before the load starts, and ImageTagCallback
					// is given the same url.
					avatarView.setTag(url);

					if (url != null && !url.equals("")) {
						Bitmap bitmap = imageLoader.loadImage(avatarView, url, new ImageTagCallback(this, url));
						// A null result from loadImage shows the default picture; a bitmap is
						// cropped by ImageUtils.toCircle, with its own width as the size. With no
						// url the avatar keeps its layout image.
						if (bitmap == null) {
							avatarView.setImageResource(R.drawable.default_mechanic);
						} else {
							avatarView.setImageBitmap(ImageUtils.toCircle(bitmap, bitmap.getWidth()));
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}

	// 根据手机号，获得当前手机号在列表中的位置
	public int findMechanicIndex(String phone) {
		// The first entry whose username contains the phone (with "mechanic" removed) wins; when
		// no entry matches, the result is 0, the same as a match at the first position.
		int index = 0;
		for (int i = 0; i < app.contacts.size(); i++) {
			System.out.println(app.contacts.get(i).get("username") + phone + "  index:" + i);
			if (app.contacts.get(i).get("username").contains(phone.replace("mechanic", ""))) {
				index = i;
				break;
			}
		}
		return index;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mechanic_back:
			finish();
			overridePendingTransition(com.lorlavel.cheyima.R.anim.activity_title_in,
					com.lorlavel.cheyima.R.anim.activity_title_out);
			break;
		case R.id.mechanic_contact: // 联系Ta
			// 根据用户是否登录，判断如何操作
			if (app.settings.get("landing_code") != null && app.settings.get("landing_code").equals("1")) {
		
				// 联系人列表内容过短或不足三条时，重新加载联系人
				if (app.contacts.toString().length() < 20 || app.contacts.size() < 3) {
					// An empty list prints as "[]", which is shorter than 20 characters, so it
					// triggers a reload, as does any list with fewer than three entries.
					app.loadContacts();
				}
				// 设置所有联系人都设置成未被选中
				for (int i = 0; i < app.contacts.size(); i++) {
					// Flags are cleared before currentMechanic is set to true; if currentMechanic
					// is one of the list's maps, doing it the other way round would wipe its flag.
					app.contacts.get(i).put("isChoose", "false");
				}
				// 技师信息的选中状态为true，表示被选中
				currentMechanic.put("isChoose", "true");
				
				// 添加技师信息
				// 如果联系人列表中不包含TA才进行添加，否则先移除原有记录再插入
				if (app.contacts.toString().contains(phone) == false) {
					// 多于三条时插入到第三条之后，否则添加到末尾
					if (app.contacts.size() > 3) {
						// Both branches put the technician at position min(3, size): with 5
						// entries it goes to index 3, and with 2 entries it is appended at index
						// 2. An existing entry is first found and removed, then re-inserted the
						// same way.
						app.contacts.add(3, currentMechanic);
					} else {
						app.contacts.add(currentMechanic);
					}
				} else {
					// 先找到该位置的索引
					int index = findMechanicIndex(phone);
					// 然后删除该位置的信息
					app.contacts.remove(index);
					// 按照优先级进行插入，此处插入
					app.contacts.add(Math.min(3, app.contacts.size()), currentMechanic);
				}

				// 保存联系人信息
				try {
					// The key is the current account's phonenumber followed by "user", and the
					// value is the whole list as a JSON array; a failed save is dropped and the
					// screen still opens.
					AppConfig.saveString(
							this,
							app.accounts.get(AppConfig.getIndex(this)).get("phonenumber") + "user",
							AppConfig.listToJsonArray(app.contacts));
				} catch (Exception e) {
				}

				// 跳转到交互界面，进行联系TA
				Intent intent = new Intent(this, InteractionActivity.class);
				// 样式
				intent.putExtra("style", "zixun");
				// 此处没有商家，CYMMerchantName传入占位值
				intent.putExtra("CYMMerchantName", "un_null");
				startActivity(intent);
			} else {
				// 当前用户还没有登录
				startActivity(new Intent(this, PersonInfoActivity.class));
				Toast.makeText(this, "请先登录后再使用", Toast.LENGTH_LONG).show();
			}
			break;
		// Every tab case follows the same order: highlight its index, mark firstLoad, reset
		// pageNumber to 1, store the filter label, then start loadComments with that label. All of
		// this state is set before the worker thread starts.
		case R.id.mechanic_all_rl:
			// 选择选中状态
			selectTab(0);
			// 标识地一次加载
			this.firstLoad = true;
			// 初始化到第一页
			pageNumber = 1;
			// 过滤条件为全部
			filterLevel = "All";
			// 加载数据
			loadComments(filterLevel);
			break;
		case R.id.mechanic_not_satisified_rl:
			selectTab(1);
			this.firstLoad = true;
			pageNumber = 1;
			filterLevel = "非常满意";
			loadComments(filterLevel);
			break;
		case R.id.mechanic_satisfied_rl:
			selectTab(2);
			this.firstLoad = true;
			pageNumber = 1;
			filterLevel = "满意";
			loadComments(filterLevel);
			break;
		case R.id.mechanic_dissatisfied_rl:
			selectTab(3);
			this.firstLoad = true;
			pageNumber = 1;
			filterLevel = "不满意";
			loadComments(filterLevel);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_mechanic);

		// 添加Activity到堆栈
		SysApplication.getInstance().addActivity(this);

		initViews();
		// Reset here as well as at the field default, so the first comment load asks for page 1.
		pageNumber = 1;
		// 获取技师信息
		phone = getIntent().getStringExtra("TechnicianPhone");
		// 分别显示技师信息
		showMechanic(phone);

		// 将图标保存到List，为了方便修改选中状态
		tabTextViews.add(tabAllText);
		// The lists must be filled before any tab click reaches selectTab, which indexes into
		// them.
		tabTextViews.add(tabNotSatisfiedText);
		tabTextViews.add(tabSatisfiedText);
		tabTextViews.add(tabDissatisfiedText);

		// 将图标内容区域保存到List，为了方便修改选中状态
		tabLayouts.add(tabAllLayout);
		tabLayouts.add(tabNotSatisfiedLayout);
		tabLayouts.add(tabSatisfiedLayout);
		tabLayouts.add(tabDissatisfiedLayout);

		// 根据当前的评价类型，加载评论
		loadComments(filterLevel);

		// 返回监听器
		backButton.setOnClickListener(this);
		// 联系Ta监听器
		contactButton.setOnClickListener(this);
		// 所有评价监听器
		tabAllLayout.setOnClickListener(this);
		// 非常满意评价监听器
		tabNotSatisfiedLayout.setOnClickListener(this);
		// 满意评价监听器
		tabSatisfiedLayout.setOnClickListener(this);
		// 不满意评价监听器
		tabDissatisfiedLayout.setOnClickListener(this);
		// 点击时不执行任何操作
		listContainer.setOnClickListener(this);
		// 滚动监听器
		scrollView.setOnScrollListener(new LoadMoreScrollListener(this));

	}

}
