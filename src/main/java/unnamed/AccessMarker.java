package unnamed;

/**
 * 下载任务的访问标记（调用方传null，没有成员）
 */
public class AccessMarker {
}
