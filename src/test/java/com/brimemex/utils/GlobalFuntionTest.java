package com.brimemex.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlobalFuntionTest {
    /** Can from the last digit, chi from the last two digits with +100 from 2000 on. */
    @Test
    public void canChiNameBothCenturyBranches() {
        assertEquals("Canh Ngọ", GlobalFuntion.getNameYearLuna(1990));
        assertEquals("Quý Dậu", GlobalFuntion.getNameYearLuna(1993));
        assertEquals("Canh Thìn", GlobalFuntion.getNameYearLuna(2000));
        assertEquals("Quý Mão", GlobalFuntion.getNameYearLuna(2023));
    }
}
