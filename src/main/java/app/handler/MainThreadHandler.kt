/*
 * Builds Handlers for a given Looper whose messages are asynchronous. It uses the API 28 factory
 * createAsync when available, the three-argument constructor on older releases, and a plain
 * synchronous Handler when that constructor does not exist.
 */
package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainThreadHandler {
    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Handler context for the main looper; stays null when it cannot be created
        val mainContext: HandlerDispatcher? = runCatching {
            HandlerContext(createHandler(Looper.getMainLooper()))
        }.getOrNull()
    }

    fun createHandler(looper: Looper): Handler {
        // On API 28 and above, reflection errors are not caught and reach the caller. Only the
        // older path has a fallback.
        if (Build.VERSION.SDK_INT >= 28) {
            val createAsyncHandler = Handler::class.java.getDeclaredMethod(
                "createAsync", Looper::class.java
            )
            return createAsyncHandler.invoke(null, looper) as Handler
        }
        return try {
            val constructor = Handler::class.java.getDeclaredConstructor(
                Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
            )
            // A null callback and true as the async flag.
            constructor.newInstance(looper, null, true)
        } catch (e: NoSuchMethodException) {
            Handler(looper)
        }
    }

}
