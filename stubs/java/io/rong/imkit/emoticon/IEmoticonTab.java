/*
 * Stand-in for RongCloud IM 2.x, used by HandExtenModule: an emoticon tab of the chat input
 * (the stand-in's input offers none).
 */
package io.rong.imkit.emoticon;

public interface IEmoticonTab {
}
