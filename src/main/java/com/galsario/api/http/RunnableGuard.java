/*
 * Wraps a pool task so that any Exception it throws is printed and swallowed, and the Future
 * completes normally; Errors still pass through.
 */
package com.galsario.api.http;

class RunnableGuard implements Runnable {
    final HttpRequester owner;

    final Runnable task;

    RunnableGuard(HttpRequester owner, Runnable task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
