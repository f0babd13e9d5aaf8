/*
 * Handles a Handler message by passing it, with the stored view model, blocks, timeout and result
 * reference, to BaseViewModel.RequestFlow.storeRequest.
 */
package com.alnonor.library.core.mvvm

import android.os.Handler
import android.os.Message
import kotlin.jvm.internal.Ref

class ViewModelMessageCallback(
    val viewModel: BaseViewModel,
    val block: Function2<*, *, *>,
    val errorBlock: Function3<*, *, *, *>,
    val finallyBlock: Function2<*, *, *>,
    val timeoutMillis: Long,
    val resultRef: Ref.ObjectRef<*>
) : Handler.Callback {

    override fun handleMessage(msg: Message): Boolean {
        // The returned boolean tells the Handler whether the message was handled.
        return BaseViewModel.RequestFlow.storeRequest(
            viewModel, block, errorBlock, finallyBlock, timeoutMillis, resultRef, msg
        )
    }

}
