/*
 * Keeps the locals and resume state of Tasks.loadFile between suspensions. invokeSuspend stores
 * the result, sets the top bit of label, and calls loadFile again with this continuation and null
 * for every other argument.
 */
package paradise.files;

import android.content.Context;

import java.io.File;

import paradise.tasks.Tasks;

public final class LoadContinuation extends paradise.uf.c {
	public paradise.cg.l scope;
	public paradise.m1.s0 state;
	public Context context;
	public String path;
	public File file;

	public Object result;
	public int label;

	public LoadContinuation(paradise.sf.c $completion) {
		super($completion);
	}

	@Override
	public final Object invokeSuspend(Object $result) {
		this.result = $result;
		this.label |= Integer.MIN_VALUE;
		return Tasks.loadFile(null, null, null, null, null, this);
	}
}
