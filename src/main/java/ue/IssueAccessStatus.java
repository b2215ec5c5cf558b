package ue;

/** Whether an issue can be opened. */
public final class IssueAccessStatus {
}
