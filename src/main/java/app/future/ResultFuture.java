package app.future;

import java.util.Objects;

import com.google.common.util.concurrent.ListenableFuture;

/** A future whose result can be set, failed or taken over from another future. */
public final class ResultFuture<V extends Object> extends FutureBase<V> {

  /**
   * Completes this future normally with {@code value}.
   *
   * <p>Calling this method causes the completion of this future, including any pending listeners.
   *
   * @param value the value to be used as the result
   * @return {@code true} if the attempt was accepted, completing the {@code Future}; {@code false}
   *     if the {@code Future} had previously completed
   */
  public final boolean set(V value) {
    // A null field means "not yet completed", so a null result is stored as NULL_VALUE to keep it
    // distinct from the pending state.
    Object valueToSet = value == null ? NULL_VALUE : value;
    // Only the first completion wins: the swap succeeds only while the field is still null, so
    // listeners are notified once.
    if (casHelper.compareAndSet(this, null, valueToSet)) {
      notifyListeners(this);
      return true;
    }

    return false;
  }

  /**
   * Completes this future exceptionally with {@code throwable}.
   *
   * <p>Calling this method causes the completion of this future, including any pending listeners.
   *
   * @param throwable the exception to be used as the failed result
   * @return {@code true} if the attempt was accepted, completing the {@code Future}; {@code false}
   *     if the {@code Future} had previously completed
   */
  public final boolean setException(Throwable throwable) {
    // A null throwable throws before any state changes, leaving this future unset.
    Object valueToSet = new Failure(Objects.requireNonNull(throwable));

    if (casHelper.compareAndSet(this, null, valueToSet)) {
      notifyListeners(this);
      return true;
    }

    return false;
  }

  /**
   * Completes this future with the same outcome as {@code future} by adding a callback that
   * completes this future when {@code future} does.
   *
   * @param future Future to which this future will be set.
   * @return {@code true} if the attempt was accepted; {@code false} if this future had already
   *     been set
   */
  public final boolean setFuture(ListenableFuture<? extends V> future) {
    Objects.requireNonNull(future);
    // Read the field once so the checks below all see the same state.
    Object localValue = value;
    if (localValue == null) {
      if (future.isDone()) {
        // A source that is already done has its outcome copied directly, with no listener.
        Object value = getDoneValue(future);
        if (casHelper.compareAndSet(this, null, value)) {
          notifyListeners(this);
          return true;
        }
        return false;
      }
      SetFuture<V> listener = new SetFuture<>(this, future);
      // Storing the listener claims this future, so later set calls find a non-null field and
      // return false.
      if (casHelper.compareAndSet(this, null, listener)) {
        // Propagate the outcome once the source future completes
        try {
          future.addListener(listener, DirectExecutor.INSTANCE);
        } catch (Throwable t) {
          // The listener is replaced with a failure only if it is still the stored value, so an
          // outcome the source already delivered is kept.
          Failure failure;
          try {
            failure = new Failure(t);
          } catch (Throwable oomMostLikely) {
            // Allocating a Failure can itself throw, so a shared instance is used then.
            failure = Failure.FALLBACK;
          }
          casHelper.compareAndSet(this, listener, failure);
        }
        // True even if registering the listener failed, because this future was claimed either
        // way.
        return true;
      }
      localValue = value; // we lost the cas, fall through
    }
    // The future has already been set to something. If it is cancellation we should cancel the
    // incoming future.
    if (localValue instanceof Cancellation) {
      // we don't care if it fails, this is best-effort.
      future.cancel(((Cancellation) localValue).mayInterrupt);
    }
    return false;
  }

}
