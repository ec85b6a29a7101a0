package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** p:cTn (CT_TLCommonTimeNodeData): a time node's timing (id, preset, duration, repeat, fill, restart, node type) and its start and end conditions, iteration and child nodes. */
public class TimeNodeData extends ElementHandler {
	public String id;
	public String presetId;
	public String presetClass;
	public String presetSubtype;
	public String duration;
	public String repeatCount;
	public String repeatDuration;
	public String speed;
	public String acceleration;
	public String deceleration;
	public String autoReverse;
	public String restart;
	public String fill;
	public String syncBehavior;
	public String timeFilter;
	public String eventFilter;
	public String display;
	public String masterRelation;
	public String buildLevel;
	public String groupId;
	public String afterEffect;
	public String nodeType;
	public String nodePlaceholder;
	public TimeConditionList startConditions;
	public TimeConditionList endConditions;
	public TimeCondition endSync;
	public TLIterateData iterate;
	public TimeNodeList children;
	public TimeNodeList subNodes;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		id = attributes.getValue("id");
		presetId = attributes.getValue("presetID");
		presetClass = attributes.getValue("presetClass");
		presetSubtype = attributes.getValue("presetSubtype");
		duration = attributes.getValue("dur");
		repeatCount = attributes.getValue("repeatCount");
		repeatDuration = attributes.getValue("repeatDur");
		speed = attributes.getValue("spd");
		acceleration = attributes.getValue("accel");
		deceleration = attributes.getValue("decel");
		autoReverse = attributes.getValue("autoRev");
		restart = attributes.getValue("restart");
		fill = attributes.getValue("fill");
		syncBehavior = attributes.getValue("syncBehavior");
		timeFilter = attributes.getValue("tmFilter");
		eventFilter = attributes.getValue("evtFilter");
		display = attributes.getValue("display");
		masterRelation = attributes.getValue("masterRel");
		buildLevel = attributes.getValue("bldLvl");
		groupId = attributes.getValue("grpId");
		afterEffect = attributes.getValue("afterEffect");
		nodeType = attributes.getValue("nodeType");
		nodePlaceholder = attributes.getValue("nodePh");
	}

	@Override
	public ElementHandler createChild(String localName) {
		if ("stCondLst".equals(localName)) {
			startConditions = new TimeConditionList();
			return startConditions;
		}
		if ("endCondLst".equals(localName)) {
			endConditions = new TimeConditionList();
			return endConditions;
		}
		if ("endSync".equals(localName)) {
			endSync = new TimeCondition();
			return endSync;
		}
		if ("iterate".equals(localName)) {
			iterate = new TLIterateData();
			return iterate;
		}
		if ("childTnLst".equals(localName)) {
			children = new TimeNodeList();
			return children;
		}
		if ("subTnLst".equals(localName)) {
			subNodes = new TimeNodeList();
			return subNodes;
		}
		return super.createChild(localName);
	}
}
