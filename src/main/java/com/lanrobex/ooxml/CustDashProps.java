package com.lanrobex.ooxml;

public class CustDashProps {
}
