/*
 * Checks how ParallelExecutor handles failing actions. Each test appends lambdas, runs them with
 * executeAndWait, and counts attempts in shared atomic counters. An ApiException makes an action
 * run again, up to the constructor's second argument in extra attempts, and the last failure is
 * rethrown to the caller. Any other exception stops its action at once and only sets getHadError.
 */
package com.sollevia.whatsat.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sollevia.core.exception.ApiError;
import com.sollevia.core.exception.ApiException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.Unit;
import org.junit.Test;

public class ParallelExecutorTest {

    @Test
    public void apiExceptionIsRetriedUntilTheActionSucceeds() throws Exception {
        AtomicInteger runs = new AtomicInteger();
        // Copy-on-write, because pool threads add to it while the test thread reads it afterwards.
        List<Thread> threads = new CopyOnWriteArrayList<>();
        // With 2 retries the action may run three times: runs 1 and 2 throw and run 3 returns, so
        // it succeeds within the limit.
        ParallelExecutor executor = new ParallelExecutor(new Logger(), 2);
        executor.append(() -> {
            threads.add(Thread.currentThread());
            if (runs.incrementAndGet() < 3) {
                throw new ApiException(ApiError.DATA_SYNC_ERROR, null);
            }
            return Unit.INSTANCE;
        });
        executor.executeAndWait();
        assertEquals(3, runs.get());
        assertFalse(executor.getHadError());
        // the pool's threads end once every action is done
        for (Thread thread : threads) {
            thread.join(5000);
            assertFalse(thread.isAlive());
        }
    }

    @Test
    public void apiExceptionAfterTheLastRetryIsRethrownOtherErrorsOnlyMarked() {
        AtomicInteger runs = new AtomicInteger();
        AtomicInteger others = new AtomicInteger();
        ApiException failure = new ApiException(ApiError.DATA_SYNC_ERROR, null);
        // With one retry both attempts throw, so the same failure object must reach the caller
        // after run 2.
        ParallelExecutor executor = new ParallelExecutor(new Logger(), 1);
        executor.append(() -> {
            runs.incrementAndGet();
            throw failure;
        });
        executor.append(() -> {
            others.incrementAndGet();
            return Unit.INSTANCE;
        });
        try {
            executor.executeAndWait();
            fail("no exception");
        } catch (ApiException e) {
            assertSame(failure, e);
        }
        assertEquals(2, runs.get());
        // The second action still ran once, even though the first action's error was rethrown.
        assertEquals(1, others.get());

        // runs continues from 2, so the 3 checked below means this action ran once: an
        // IllegalStateException is never retried, even with 3 retries allowed.
        ParallelExecutor plain = new ParallelExecutor(new Logger(), 3);
        plain.append(() -> {
            runs.incrementAndGet();
            throw new IllegalStateException("not an api error");
        });
        plain.executeAndWait();
        assertEquals(3, runs.get());
        // executeAndWait swallows the non-API error, which shows up only here.
        assertTrue(plain.getHadError());
    }
}
