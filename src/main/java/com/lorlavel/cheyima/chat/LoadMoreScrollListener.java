/*
 * Loads older chat history when the user stops scrolling at the top of the list. It pulls up to
 * five messages from the local store, taken from before the adapter's oldest message, and shows a
 * loading view meanwhile. When fewer than five come back, it clears hasMore so no further pages
 * are tried.
 */
package com.lorlavel.cheyima.chat;

import android.view.View;
import android.widget.AbsListView;

import com.easemob.chat.EMMessage;

import java.util.List;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    final  ChatActivity owner;

    LoadMoreScrollListener(final ChatActivity owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch(scrollState){
		case SCROLL_STATE_IDLE:
			// 获取顶部第一个可见item的位置
			int top = view.getFirstVisiblePosition();
			if(top == 0 && !owner.loadingMore && owner.hasMore){
				owner.loadMoreView.setVisibility(View.VISIBLE);
				// 从本地数据库加载前一页消息
				List<EMMessage> messages;
				try {
					// chatType 1 reads single-chat history; any other value reads group history.
					if (owner.chatType == 1) {
						messages = owner.conversation.loadMoreMsgFromDB(owner.chatAdapter.getMessage2(0)
							.getMsgId(), 5);
					} else {
						messages = owner.conversation.loadMoreGroupMsgFromDB(owner.chatAdapter.getMessage2(0)
							.getMsgId(), 5);
					}
				} catch (Exception e1) {
					 owner.loadMoreView.setVisibility(View.GONE);
					 break;
				}
				try {
					Thread.sleep(300);
				} catch (InterruptedException e) {
				}
				if(messages.size() != 0){
					// 刷新ui
					owner.chatAdapter.notifyDataSetChanged();
					
					// Selecting the last newly loaded message keeps the previous top message in
					// view. For example, three loaded messages select position 2, and because
					// three is fewer than five, further loading ends.
					owner.listView.setSelection(messages.size() -1);
					if(messages.size() != 5){
						owner.hasMore = false;
					}
				}else{
					owner.hasMore = false;
				}
				owner.loadMoreView.setVisibility(View.GONE);
				owner.loadingMore = false;
			}
			break;
		}
	}
}
