package com.privedex.friendsmodule.bean;

/**
 * Answer of a project's call list (project/project/callList); no caller reads its fields yet.
 */
public class EngineeringCallBean {
}
