/*
 * Runs one of three two-argument callbacks chosen by kind, casting the untyped arguments, so a
 * wrong argument type throws ClassCastException. Kind 0 stores a preference, notifies config
 * listeners and returns Unit; kind 1 passes its arguments to CombinedContext.d; any other kind
 * merges one element into a coroutine context.
 */
package app.lambdas

import com.caldazo.avengers.manager.DeviceManager
import common.Utils
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.v_2

class ActionLambda(public val kind: Int) : (Any?, Any?) -> Any? {
  public override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
    0 -> {
      val isChecked = p2 as Boolean
      // the Celsius preference holds the opposite of the switch state
      Utils.putBoolean(v_2.a_3, "key_temp_celsius", !isChecked)
      for (listener in DeviceManager.configListeners) {
        listener.onConfigChanged()
      }
      Unit
    }

    1 -> {
      CombinedContext.d(p1 as String, p2 as CoroutineContext.Element)
    }

    else -> {
      val acc = p1 as CoroutineContext
      val element = p2 as CoroutineContext.Element
      // Dropping the element's key first makes a new element replace an old one with the same key:
      // acc A+B plus B' (same key as B) gives CombinedContext(A, B').
      val removed = acc.minusKey(element.key)
      if (removed === EmptyCoroutineContext) {
        element
      } else {
        // the interceptor is kept last so it is found quickly
        val interceptor = removed[ContinuationInterceptor]
        if (interceptor == null) {
          CombinedContext(removed, element)
        } else {
          val left = removed.minusKey(ContinuationInterceptor)
          if (left === EmptyCoroutineContext) {
            CombinedContext(element, interceptor)
          } else {
            CombinedContext(
                    CombinedContext(left, element),
                    interceptor
            )
          }
        }
      }
    }
  }
}
