package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

//////Example////////
//
// <xsd:complexType name="CT_SchemeColor">
//   <xsd:choice minOccurs="0" maxOccurs="unbounded">
//     <xsd:element name="tint" type="CT_PositiveFixedPercentage" minOccurs="1" maxOccurs="1"/>
//     <xsd:element name="shade" type="CT_PositiveFixedPercentage" minOccurs="1" maxOccurs="1"/>
//     <xsd:element name="comp" type="CT_ComplementTransform" minOccurs="1" maxOccurs="1"/>
//     <xsd:element name="inv" type="CT_InverseTransform" minOccurs="1" maxOccurs="1"/>
//     <xsd:element name="gray" type="CT_GrayscaleTransform" minOccurs="1" maxOccurs="1"/>
//     <xsd:element name="alpha" type="CT_PositiveFixedPercentage" minOccurs="1" maxOccurs="1"/>
//     <xsd:element name="alphaOff" type="CT_FixedPercentage" minOccurs="1" maxOccurs="1"/>
//     <xsd:element name="alphaMod" type="CT_Percentage" minOccurs="1" maxOccurs="1"/>
//     <xsd:element name="hue" type="CT_PositiveFixedAngle" minOccurs="1" maxOccurs="1"/>
//     <xsd:element name="hueOff" type="CT_Angle" minOccurs="1" maxOccurs="1"/>
//     <xsd:element name="hueMod" type="CT_PositivePercentage" minOccurs="1" maxOccurs="1"/>
//     <xsd:element name="sat" type="CT_Percentage" minOccurs="1" maxOccurs="1"/>
//     <xsd:element name="satOff" type="CT_Percentage" minOccurs="1" maxOccurs="1"/>
//     <xsd:element name="satMod" type="CT_Percentage" minOccurs="1" maxOccurs="1"/>
//     <xsd:element name="lum" type="CT_Percentage" minOccurs="1" maxOccurs="1"/>
//     <xsd:element name="lumOff" type="CT_Percentage" minOccurs="1" maxOccurs="1"/>
//     <xsd:element name="lumMod" type="CT_Percentage" minOccurs="1" maxOccurs="1"/>
//     <xsd:element name="red" type="CT_Percentage" minOccurs="1" maxOccurs="1"/>
//     <xsd:element name="redOff" type="CT_Percentage" minOccurs="1" maxOccurs="1"/>
//     <xsd:element name="redMod" type="CT_Percentage" minOccurs="1" maxOccurs="1"/>
//     <xsd:element name="green" type="CT_Percentage" minOccurs="1" maxOccurs="1"/>
//     <xsd:element name="greenOff" type="CT_Percentage" minOccurs="1" maxOccurs="1"/>
//     <xsd:element name="greenMod" type="CT_Percentage" minOccurs="1" maxOccurs="1"/>
//     <xsd:element name="blue" type="CT_Percentage" minOccurs="1" maxOccurs="1"/>
//     <xsd:element name="blueOff" type="CT_Percentage" minOccurs="1" maxOccurs="1"/>
//     <xsd:element name="blueMod" type="CT_Percentage" minOccurs="1" maxOccurs="1"/>
//     <xsd:element name="gamma" type="CT_GammaTransform" minOccurs="1" maxOccurs="1"/>
//     <xsd:element name="invGamma" type="CT_InverseGammaTransform" minOccurs="1" maxOccurs="1"/>
//   </xsd:choice>
//   <xsd:attribute name="val" type="ST_SchemeColorVal" use="required"/>
// </xsd:complexType>

///////////////////////////////////////////
public final class SchemeColor extends ElementHandler
{
	/**
	 * The schema requires val. It is copied without a null check, so this handler expects val to
	 * be present.
	 */
	@Override
	public final void readAttributes(Attributes attrs) throws SAXException
	{
		String v = attrs.getValue("val");
		value = new String(v);
	}

	/**
	 * Each transform child appends one handler to transforms. The list keeps document order, and a
	 * repeated element such as two lumMod entries gives two entries. Unknown names throw a
	 * RuntimeException.
	 */
	@Override
	public final ElementHandler createChild(String name){
		if ("tint".equals(name)) {
			// One handler class serves several transform kinds. The ColorTransformType passed in
			// is what tells tint, shade and alpha apart.
			ColorFactorTransform tmp = new ColorFactorTransform(ColorTransformType.Tint);
			transforms.add(tmp);
			return tmp;
		}
		else if ("shade".equals(name)) {
			ColorFactorTransform tmp = new ColorFactorTransform(ColorTransformType.Shade);
			transforms.add(tmp);
			return tmp;
		}
		else if ("comp".equals(name)) {
			ComplementTransform tmp = new ComplementTransform(ColorTransformType.Complement);
			transforms.add(tmp);
			return tmp;
		}
		else if ("inv".equals(name)) {
			InverseTransformHandler tmp = new InverseTransformHandler(ColorTransformType.Inverse);
			transforms.add(tmp);
			return tmp;
		}
		else if ("gray".equals(name)) {
			GrayscaleTransform tmp = new GrayscaleTransform(ColorTransformType.Gray);
			transforms.add(tmp);
			return tmp;
		}
		else if ("alpha".equals(name)) {
			ColorFactorTransform tmp = new ColorFactorTransform(ColorTransformType.Alpha);
			transforms.add(tmp);
			return tmp;
		}
		else if ("alphaOff".equals(name)) {
			AlphaOffsetTransform tmp = new AlphaOffsetTransform(ColorTransformType.AlphaOffset);
			transforms.add(tmp);
			return tmp;
		}
		else if ("alphaMod".equals(name)) {
			// alphaMod and hueMod share ModulationTransform and differ only by their
			// ColorTransformType. alphaOff and hueOff each have their own class.
			ModulationTransform tmp = new ModulationTransform(ColorTransformType.AlphaModulation);
			transforms.add(tmp);
			return tmp;
		}
		else if ("hue".equals(name)) {
			HueTransform tmp = new HueTransform(ColorTransformType.Hue);
			transforms.add(tmp);
			return tmp;
		}
		else if ("hueOff".equals(name)) {
			HueOffsetTransform tmp = new HueOffsetTransform(ColorTransformType.HueOffset);
			transforms.add(tmp);
			return tmp;
		}
		else if ("hueMod".equals(name)) {
			ModulationTransform tmp = new ModulationTransform(ColorTransformType.HueModulation);
			transforms.add(tmp);
			return tmp;
		}
		else if ("sat".equals(name)) {
			// sat through blueMod all share ChannelTransform. Readers of transforms must go by the
			// ColorTransformType, not the class, to tell a value from its Off or Mod variant.
			ChannelTransform tmp = new ChannelTransform(ColorTransformType.Saturation);
			transforms.add(tmp);
			return tmp;
		}
		else if ("satOff".equals(name)) {
			ChannelTransform tmp = new ChannelTransform(ColorTransformType.SaturationOffset);
			transforms.add(tmp);
			return tmp;
		}
		else if ("satMod".equals(name)) {
			ChannelTransform tmp = new ChannelTransform(ColorTransformType.SaturationModulation);
			transforms.add(tmp);
			return tmp;
		}
		else if ("lum".equals(name)) {
			ChannelTransform tmp = new ChannelTransform(ColorTransformType.Luminance);
			transforms.add(tmp);
			return tmp;
		}
		else if ("lumOff".equals(name)) {
			ChannelTransform tmp = new ChannelTransform(ColorTransformType.LuminanceOffset);
			transforms.add(tmp);
			return tmp;
		}
		else if ("lumMod".equals(name)) {
			ChannelTransform tmp = new ChannelTransform(ColorTransformType.LuminanceModulation);
			transforms.add(tmp);
			return tmp;
		}
		else if ("red".equals(name)) {
			ChannelTransform tmp = new ChannelTransform(ColorTransformType.Red);
			transforms.add(tmp);
			return tmp;
		}
		else if ("redOff".equals(name)) {
			ChannelTransform tmp = new ChannelTransform(ColorTransformType.RedOffset);
			transforms.add(tmp);
			return tmp;
		}
		else if ("redMod".equals(name)) {
			ChannelTransform tmp = new ChannelTransform(ColorTransformType.RedModulation);
			transforms.add(tmp);
			return tmp;
		}
		else if ("green".equals(name)) {
			ChannelTransform tmp = new ChannelTransform(ColorTransformType.Green);
			transforms.add(tmp);
			return tmp;
		}
		else if ("greenOff".equals(name)) {
			ChannelTransform tmp = new ChannelTransform(ColorTransformType.GreenOffset);
			transforms.add(tmp);
			return tmp;
		}
		else if ("greenMod".equals(name)) {
			ChannelTransform tmp = new ChannelTransform(ColorTransformType.GreenModulation);
			transforms.add(tmp);
			return tmp;
		}
		else if ("blue".equals(name)) {
			ChannelTransform tmp = new ChannelTransform(ColorTransformType.Blue);
			transforms.add(tmp);
			return tmp;
		}
		else if ("blueOff".equals(name)) {
			ChannelTransform tmp = new ChannelTransform(ColorTransformType.BlueOffset);
			transforms.add(tmp);
			return tmp;
		}
		else if ("blueMod".equals(name)) {
			ChannelTransform tmp = new ChannelTransform(ColorTransformType.BlueModulation);
			transforms.add(tmp);
			return tmp;
		}
		else if ("gamma".equals(name)) {
			GammaTransform tmp = new GammaTransform(ColorTransformType.Gamma);
			transforms.add(tmp);
			return tmp;
		}
		else if ("invGamma".equals(name))
		{
			InverseGammaTransformHandler tmp = new InverseGammaTransformHandler(ColorTransformType.InverseGamma);
			transforms.add(tmp);
			return tmp;
		}
		else throw new RuntimeException("Element 'CT_ScRgbColor' sholdn't have child element '" + name + "'!");
	}

	/**
	 * Holds the raw text of val as read. It is not checked against the ST_SchemeColorVal values.
	 */
	public String value;	// ST_SchemeColorVal
	/**
	 * Typed as ElementHandler because the transform classes differ. The list is empty, never null,
	 * when the color has no transforms.
	 */
	public List<ElementHandler> transforms = new ArrayList<ElementHandler>();
}
