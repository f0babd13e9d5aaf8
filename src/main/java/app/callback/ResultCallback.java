/*
 * A three-stage callback, typed separately for the success value and the failure value.
 */
package app.callback;

/**
 * 异步操作的结果回调：开始、成功（结果S）、失败（错误F）
 */
public interface ResultCallback<S, F> {

    void onStart();

    void onSuccess(S result);

    void onFail(F error);
}
