/*
 * EventBus event carrying an int count and a delay, with static helpers that post it with count
 * DEFAULT_TYPE. A delay of -1 marks a post from postDefault, while postWithDelay sets the given
 * value first.
 */
package app.event;

import com.alibaba.fastjson.JSON;

import org.greenrobot.eventbus.EventBus;

public class CounterEvent {

    /**
     * 默认类型和数值
     */
    public static final int DEFAULT_TYPE = 1;

    /**
     * 类型
     */
    private int count;

    /**
     * 延迟
     */
    private long delay = -1;

    public CounterEvent(int count) {
        this.count = count;
    }

    public static final void postDefault() {
        EventBus.getDefault().post(new CounterEvent(DEFAULT_TYPE));
    }

    /**
     * The delay is set before posting, because EventBus hands this same object to its subscribers.
     */
    public static final void postWithDelay(long delay) {
        CounterEvent counter = new CounterEvent(CounterEvent.DEFAULT_TYPE);
        counter.setDelay(delay);
        EventBus.getDefault().post(counter);
    }

    public long getDelay() {
        return delay;
    }

    public int getCount() {
        return count;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public String toString() {
        // fastjson serialises through the getters, so the output holds count and delay.
        return JSON.toJSONString(this);
    }
}
