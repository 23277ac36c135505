/*
 * Runs appended actions concurrently, one pool thread per action, and blocks the caller until each
 * has settled. executeAndWait sets the running flag and builds a fixed pool and a latch sized to
 * the action count. It then submits all actions, waits, shuts the pool down, logs the counts and
 * rethrows the first recorded ApiException. An ApiException resubmits the action until its retries
 * reach maxRetry; any other exception settles it at once and sets hadError. The running flag is
 * never reset, so an instance executes at most once.
 */
package com.sollevia.whatsat.util

import com.sollevia.core.exception.ApiException
import java.util.Collections
import java.util.HashMap
import java.util.LinkedList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Simple executor that runs actions in parallel
 *
 * Example:
 *
 * ParallelExecutor(logger).apply {
 *   append { compute1() }
 *   append { compute2() }
 *   executeAndWait()  <-- locks current thread until all actions are executed
 * }
 *
 * This allows to run actions in parallel using Executors.newFixedThreadPool
 */
class ParallelExecutor
/**
 * With maxRetry 0, an ApiException is never retried; with 2, the action runs at most three times,
 * as retries 0 and 1 resubmit and retry 2 fails.
 */
constructor(val logger: Logger, val maxRetry: Int = 0) {

    private val actions: MutableList<() -> Unit> = LinkedList();


    private var executorService: ExecutorService? = null;

    // Counted down once per action: on success, on a non-ApiException failure, or on a final
    // ApiException failure, never on a retried attempt.
    private var countDownLatch: CountDownLatch? = null
    private val running: AtomicBoolean = AtomicBoolean(false)
    private var failedAfterAllRetriesCount: Int = 0
    private var failedCount: Int = 0
    // Keyed by the lambda instance, so the same lambda appended twice shares one retry count.
    private val retryCount: MutableMap<() -> Unit, Int> = Collections.synchronizedMap(HashMap())

    private val throwExceptions: MutableList<ApiException> = Collections.synchronizedList(LinkedList())
    var hadError: Boolean = false

    fun append(action: () -> Unit) {
        if (running.get()) {
            throw RuntimeException("Cannot append actions when running")
        }
        actions += action
    }

    @Throws(ApiException::class)
    fun executeAndWait() {
        if (!running.compareAndSet(false, true)) {
            throw RuntimeException("Already running!")
        }
        // Returns early because newFixedThreadPool rejects a size of zero.
        if (actions.isEmpty()) {
            return
        }
        prepareExecutor()
        prepareCountdownLatch()
        startExecution()
        waitForLatch()
        // Shutdown comes only after the latch opens, so retries submitted from worker threads are
        // still accepted.
        executorService?.shutdown()
        logStatus()
        rethrowAnyApiException()
    }

    private fun rethrowAnyApiException() {
        if (!throwExceptions.isEmpty()) {
            // Only the first collected ApiException is thrown, in the order the final failures
            // were recorded.
            throw throwExceptions[0]
        }
    }

    private fun prepareExecutor() {
        executorService = Executors.newFixedThreadPool(actions.size)
    }

    private fun prepareCountdownLatch() {
        countDownLatch = CountDownLatch(actions.size)
    }

    private fun startExecution() {
        for (action in actions) {
            executeSingleAction(action)
        }
    }

    private fun executeSingleAction(action: () -> Unit) {
        executorService!!.execute(object : Runnable {
            override fun run() {
                try {
                    action()
                    countDownLatch!!.countDown()
                } catch (e: ApiException) {
                    logger.error(e)
                    // No countdown here; retryIfPossible either counts down or resubmits.
                    retryIfPossible(action, e)
                } catch (e: Exception) {
                    hadError = true
                    logger.error(e)
                    countDownLatch!!.countDown()
                }
            }
        })
    }

    private fun retryIfPossible(action: () -> Unit, e: ApiException) {
        val currentRetryCount: Int = retryCount[action] ?: 0
        if (currentRetryCount >= maxRetry) {
            hadError = true
            throwExceptions += e
            countDownLatch!!.countDown()
            synchronized(this) {
                failedAfterAllRetriesCount += 1
            }
            return;
        }
        synchronized(this) {
            failedCount += 1
        }
        logger.error("RETRYING ACTION FOR: " + currentRetryCount + " times")
        retryCount[action] = currentRetryCount + 1
        // The failing attempt's thread frees up as it returns, so the resubmitted action can run
        // on it.
        executeSingleAction(action)
    }

    private fun waitForLatch() {
        try {
            countDownLatch!!.await()
        } catch (e: InterruptedException) {
            throw RuntimeException(e)
        }
    }

    private fun logStatus() {
        logger.debug("Executed: " + actions.size + " actions, failedAfterAllRetries: " + failedAfterAllRetriesCount + " totalFailed (and retried): " + failedCount)
    }

}
