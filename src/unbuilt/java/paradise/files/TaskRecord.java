/*
 * Pairs an id string with a GetPatternInfoUseCase as a value object whose equality and hash
 * combine both fields.
 */
package paradise.files;

public final class TaskRecord {
    public final String id;
    public final GetPatternInfoUseCase task;

    public TaskRecord(String str, GetPatternInfoUseCase getPatternInfoUseCase) {
        this.id = str;
        this.task = getPatternInfoUseCase;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof TaskRecord) && this.id.equals(((TaskRecord) obj).id) && this.task.equals(((TaskRecord) obj).task));
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the id hash plus the task hash; for example, an id hash of 2 and a
        // task hash of 5 give 67.
        return this.task.hashCode() + (this.id.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Task(id=" + this.id + ", task=" + this.task + ")";
    }
}
