/*
 * Measures how long a message took since the given start time. It passes that duration, a status
 * map and an event name chosen by message type to com.c.a.g.a twice per type, once with the map
 * and once without.
 */
package com.lorlavel.cheyima.adapter;

import com.easemob.chat.EMMessage;

import java.util.HashMap;
import java.util.Map;

class MessageStatsRunnable
  implements Runnable
{
  final ChatActivity adapter;
  private final long startTime;
  private final EMMessage message;

  MessageStatsRunnable(ChatActivity chatActivity, long s, EMMessage m)
  {
    this.adapter = chatActivity;
    this.startTime = s;
    this.message = m;
  }

  @Override
  public void run()
  {
    // Elapsed milliseconds, narrowed to int when passed on.
    long l = System.currentTimeMillis() - this.startTime;
    Map<String, String> map = new HashMap<>();
    // Any status other than SUCCESS is recorded as "failure".
    if (this.message.status == EMMessage.Status.SUCCESS)
      map.put("status", "success");
    else
      map.put("status", "failure");
    // Text and location messages share one event name; types not listed pass nothing.
    switch (this.message.getType())
    {
    case TXT:
    case LOCATION:
      com.c.a.g.a(this.adapter.activity, "text_msg", map, (int)l);
      com.c.a.g.a(this.adapter.activity, "text_msg", (int)l);
      break;
    case IMAGE:
      com.c.a.g.a(this.adapter.activity, "img_msg", map, (int)l);
      com.c.a.g.a(this.adapter.activity, "img_msg", (int)l);
      break;
    case VIDEO:
      com.c.a.g.a(this.adapter.activity, "video_msg", map, (int)l);
      com.c.a.g.a(this.adapter.activity, "video_msg", (int)l);
      break;
    case VOICE:
      com.c.a.g.a(this.adapter.activity, "voice_msg", map, (int)l);
      com.c.a.g.a(this.adapter.activity, "voice_msg", (int)l);
      break;
    default:
      break;
    }
  }
}
