package unnamed;

/**
 * SOAP任务的附加参数（调用方都传null，没有成员）
 */
public class ParamsHolder {
}
