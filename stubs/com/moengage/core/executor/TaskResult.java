// Stand-in for MoEngage's TaskResult: the result type of an SDKTask.
package com.moengage.core.executor;

public class TaskResult {
}
