package event;

/**
 * EventBus事件：用户资料有变化，"我的"页面重新加载头像、昵称和统计数据
 */
public class UserInfoRefreshEvent {
}
